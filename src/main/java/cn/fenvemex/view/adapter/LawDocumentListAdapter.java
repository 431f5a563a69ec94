/*
 * Binds law document search results into list rows with a title and an attribute line.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterLawDocumentListItemBinding;
import cn.fenvemex.http.api.law_document.LawDocumentSearchResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LawDocumentListAdapter extends BaseQuickAdapter<LawDocumentSearchResp.ResultItem, BaseViewHolder> {

    public LawDocumentListAdapter() {
        super(R.layout.adapter_law_document_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LawDocumentSearchResp.ResultItem resultItem) {
        AdapterLawDocumentListItemBinding binding = AdapterLawDocumentListItemBinding.bind(baseViewHolder.getView(R.id.root));
        // complete_title goes through setHtml, so markup in it formats the text instead of showing
        // literally, while attr is set as plain text.
        binding.tvTitle.setHtml(resultItem.complete_title);
        binding.tvContent.setText(resultItem.attr);
    }
}
