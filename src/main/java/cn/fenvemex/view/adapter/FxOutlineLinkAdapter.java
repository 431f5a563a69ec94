/*
 * Linked-file names shown in sequence. Every row except the last shows the icon.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterLinkFileItemBinding;
import cn.fenvemex.http.resp.IdName;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FxOutlineLinkAdapter extends BaseQuickAdapter<IdName, BaseViewHolder> {

    public FxOutlineLinkAdapter() {
        super(R.layout.adapter_link_file_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IdName idName) {
        AdapterLinkFileItemBinding binding = AdapterLinkFileItemBinding.bind(holder.getView(R.id.root));
        int itemPosition = getItemPosition(idName);
        // With three items, positions 0 and 1 show the icon and position 2 hides it. The last
        // index comes from getItemCount() - 1.
        binding.ivIcon.setVisibility(itemPosition == getItemCount()-1?View.GONE:View.VISIBLE);
        binding.tvName.setText(idName.name);
    }
}
