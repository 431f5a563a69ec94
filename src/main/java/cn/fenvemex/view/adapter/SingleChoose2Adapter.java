/*
 * Single-choice list of ChooseItem rows where a tap moves the selection: the click listener stores
 * the tapped index, and convert marks the check icon selected only on the row at that index.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterSingleChooseItem2Binding;
import cn.fenvemex.entity.ChooseItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SingleChoose2Adapter  extends BaseQuickAdapter<ChooseItem, BaseViewHolder> {

    /**
     * Starts at 0, so the first item counts as chosen before any tap.
     */
    private int mChoosePosition = 0;

    public SingleChoose2Adapter() {
        super(R.layout.adapter_single_choose_item2);
        setOnItemClickListener((adapter, view, position) -> {
            // The old index is kept so both rows redraw: the old check icon clears and the new one
            // shows.
            int p = mChoosePosition;
            mChoosePosition = position;
            notifyItemChanged(p);
            notifyItemChanged(mChoosePosition);
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChooseItem item) {
        AdapterSingleChooseItem2Binding binding = AdapterSingleChooseItem2Binding.bind(baseViewHolder.getView(R.id.root));

        binding.tvText.setText(item.text);
        binding.ivCheck.setSelected(getItemPosition(item) == mChoosePosition);
    }

    public int getChoosePosition() {
        return mChoosePosition;
    }

    public ChooseItem getChooseItem() {
        return getItem(mChoosePosition);
    }
}
