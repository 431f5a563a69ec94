/*
 * Single-choice list of strings. mCheckedPosition holds the selected row, with -1 meaning none.
 * Tapping a row selects it, and tapping the selected row again clears the selection. convert marks
 * a row selected by comparing the row's position with mCheckedPosition.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterFilterItemBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FilterItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final int layoutResId = R.layout.adapter_filter_item;
    /**
     * -1 means no row is selected.
     */
    private int mCheckedPosition = -1;

    public FilterItemAdapter() {
        super(layoutResId);
        setOnItemClickListener((adapter, view, position) -> {
            int oldCheckedPosition = mCheckedPosition;//保存点击前的位置
            if (mCheckedPosition == position) {
                mCheckedPosition = -1;//选中位置被点击一遍，当前先选为-1
            } else {
                mCheckedPosition = position;//选中位置被点击点击位置
            }
            notifyItemChanged(mCheckedPosition);//更新当前点击位置UI
            // The previous row is redrawn only when something was selected before. For example,
            // with row 2 selected, tapping row 5 redraws rows 5 and 2. Tapping row 5 again clears
            // the selection and redraws row 5 through oldCheckedPosition.
            if (oldCheckedPosition != -1) {
                notifyItemChanged(oldCheckedPosition);//更新以前点击位置UI
            }
        });
    }

    /**
     * No notify call is made here, so the caller must refresh the list for the change to show.
     */
    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        AdapterFilterItemBinding binding = AdapterFilterItemBinding.bind(baseViewHolder.getView(R.id.tv_item));
        binding.tvItem.setText(item);
        // The position is looked up from the item value, so equal strings resolve to the index of
        // the first match.
        binding.tvItem.setSelected(getItemPosition(item) == mCheckedPosition);
    }
}
