/*
 * Fills a ChipGroup with one view per DictionaryEntity and keeps each view's selected state in
 * step with the entity's isChecked flag. Work starts in the constructor, which builds the views at
 * once. Child index equals list index, and clicks rely on that: the tag gives the index, which is
 * used for both the list and getChildAt. Clicks change the isChecked flags in the given list
 * directly. In single-choice mode, all flags are cleared before the tapped one is set.
 */
package cn.fenvemex.view.adapter;

import android.view.LayoutInflater;

import cn.fenvemex.databinding.LayoutFilterItemBinding;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.utils.EmptyUtils;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class FilterItemHelper {
    private ChipGroup mChipGroup;
    private List<DictionaryEntity> mItems;
    private boolean isMultipleChoice;
    private final LayoutInflater mLayoutInflater;

    /**
     * @param chipGroup 用于显示item的布局
     * @param items     需要显示的条目
     */
    public FilterItemHelper(ChipGroup chipGroup, List<DictionaryEntity> items, boolean isMultipleChoice) {
        mChipGroup = chipGroup;
        mItems = items;
        this.isMultipleChoice = isMultipleChoice;
        // Views are inflated with the chip group's context.
        mLayoutInflater = LayoutInflater.from(chipGroup.getContext());
        setItems();
    }

    private void setItems() {
        // Clearing first keeps child indices equal to list indices, which resetChecked depends on.
        mChipGroup.removeAllViews();
        if (EmptyUtils.isNotEmpty(mItems)) {
            for (int i = 0; i < mItems.size(); i++) {
                LayoutFilterItemBinding binding = LayoutFilterItemBinding.inflate(mLayoutInflater);
                binding.tvItem.setText(mItems.get(i).sort_name);
                binding.tvItem.setSelected(mItems.get(i).isChecked());
                // The index is stored on the view so the click handler can find its entity without
                // a loop.
                binding.getRoot().setTag(i);
                mChipGroup.addView(binding.getRoot());
                binding.getRoot().setOnClickListener(v -> {
                    int checkedPosition = (int) v.getTag();
                    // In single-choice mode every entity is unchecked first, so at most one stays
                    // checked.
                    if (!isMultipleChoice) {
                        clearChecked();
                    }
                    // A tap only ever sets the flag, so tapping a checked chip again leaves it
                    // checked.
                    mItems.get(checkedPosition).isChecked = true;
                    resetChecked(checkedPosition);
                });
            }
        }
    }

    private void resetChecked(int position) {
        // The child is cast to AppTextView, so the root of the inflated item layout must be that
        // view. The child is looked up by the same index as the list.
        AppTextView tvItem = (AppTextView) mChipGroup.getChildAt(position);
        // getChildAt gives null when no child exists at that index, and the update is then
        // skipped.
        if (tvItem != null) {
            tvItem.setSelected(mItems.get(position).isChecked());
        }
    }

    private void clearChecked() {
        if (EmptyUtils.isNotEmpty(mItems)) {
            for (int i = 0; i < mItems.size(); i++) {
                mItems.get(i).isChecked = false;
                resetChecked(i);
            }
        }
    }

}
