/*
 * Lets the user toggle several dictionary entries while keeping the choices in a map keyed by
 * position, apart from the entries' own isChecked flags. A tap flips the map entry and redraws
 * that row. applyCheckedChange copies the map into the entries, while resetChecked and setItems
 * discard the pending choices. Callers must apply the changes before relying on isChecked.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMultipleChooseItemBinding;
import cn.fenvemex.entity.DictionaryEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.EmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述 :多选适配器
 */
public class MultipleChooseAdapter extends BaseQuickAdapter<DictionaryEntity, BaseViewHolder> {

    /**
     * Pending state by row position; a missing key counts as unchecked.
     */
    private Map<Integer, Boolean> mCheckedMap = new HashMap<>();

    public MultipleChooseAdapter() {
        super(R.layout.adapter_multiple_choose_item);
        setOnItemClickListener((adapter, view, position) -> {
            boolean checked = isItemChecked(position);
            mCheckedMap.put(position, !checked);
            notifyItemChanged(position);
        });
    }

    /**
     * The map is cleared first because its keys are positions, and stale entries would mark rows
     * in the new list.
     */
    public void setItems(List<DictionaryEntity> items) {
        mCheckedMap.clear();
        setNewInstance(items);
    }

    /**
     * Writes every pending state into isChecked and returns whether any value changed. For
     * example, isChecked [true, false] with map {1: true} sets item 0 to false and item 1 to true,
     * and returns true. The loop keeps writing after the first difference.
     */
    public boolean applyCheckedChange() {
        if (EmptyUtils.isNotEmpty(getData())) {
            boolean changed = false;
            for (int i = 0; i < getData().size(); i++) {
                if (!changed) {
                    changed = getData().get(i).isChecked != isItemChecked(i);
                }
                getData().get(i).isChecked = isItemChecked(i);
            }
            return changed;
        }
        return false;
    }

    public boolean isItemChecked(int position) {
        // containsKey guards the unboxing, which would throw on a missing key.
        return mCheckedMap.containsKey(position) && mCheckedMap.get(position);
    }

    public void resetChecked() {
        // Discards the pending choices but leaves isChecked untouched, so every row is redrawn
        // unchecked.
        mCheckedMap.clear();
        if (EmptyUtils.isNotEmpty(getData())) {
            for (int i = 0; i < getData().size(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DictionaryEntity item) {
        AdapterMultipleChooseItemBinding binding = AdapterMultipleChooseItemBinding.bind(holder.getView(R.id.tv_item));
        binding.tvItem.setText(item.sort_name);
        binding.tvItem.setSelected(isItemChecked(getItemPosition(item)));
    }
}
