/*
 * Lists case items numbered from 1 and renders the title, subtitle and contents as HTML. One
 * tappable HTML label view is added for each entry of getLabels. Label taps go to an optional
 * OnClickLabelListener along with the item's index and the label text.
 */
package cn.fenvemex.view.adapter;

import android.view.LayoutInflater;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterTianTongListItemBinding;
import cn.fenvemex.databinding.LayoutTiantongLabelItemBinding;
import cn.fenvemex.http.api.tiantong.CatalogListResp;
import cn.fenvemex.view.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

public class TianTongListAdapter extends BaseQuickAdapter<CatalogListResp.CaseItem, BaseViewHolder> {



    public interface OnClickLabelListener {
        /**
         * position is the zero-based index of the case; label is the text read from the tapped
         * label view.
         */
        void onClickLabel(int position, String label);
    }

    private OnClickLabelListener mOnClickLabelListener;


    public TianTongListAdapter() {
        super(R.layout.adapter_tian_tong_list_item);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CatalogListResp.CaseItem caseItem) {
        AdapterTianTongListItemBinding binding = AdapterTianTongListItemBinding.bind(baseViewHolder.getView(R.id.root));

        // Display numbering is one-based: the item at index 0 shows as "1." followed by its title.
        int position = getItemPosition(caseItem) + 1;
        binding.tvTitle.setHtml(position + "." + caseItem.title);
        binding.tvSubTitle.setHtml(caseItem.stitle);
        binding.tvContents.setHtml(caseItem.contents);

        // Recycled rows still hold the previous item's labels, so those are removed before the new
        // ones are added.
        binding.llLabels.removeAllViews();
        if (EmptyUtils.isNotEmpty(caseItem.getLabels())) {

            for (String label : caseItem.getLabels()) {
                LayoutTiantongLabelItemBinding labelItemBinding = LayoutTiantongLabelItemBinding.inflate(LayoutInflater.from(getContext()));
                labelItemBinding.getRoot().setHtml(label);
                labelItemBinding.getRoot().setOnClickListener(v -> {
                    ViewClickDelayUtil.clickDelay(v);
                    if (mOnClickLabelListener != null) {
                        // The index is looked up when the tap happens, so it matches the item's
                        // current position in the list.
                        mOnClickLabelListener.onClickLabel(getItemPosition(caseItem), ((AppTextView) v).getString());
                    }
                });
                binding.llLabels.addView(labelItemBinding.getRoot());

            }
        }
    }

    public void setOnClickLabelListener(OnClickLabelListener onClickLabelListener) {
        mOnClickLabelListener = onClickLabelListener;
    }
}
