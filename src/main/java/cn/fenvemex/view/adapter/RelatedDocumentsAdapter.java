/*
 * Lists documents related to a law, with one row per RelatedDocument. Each row shows only the
 * document's title text, bound through view binding on the row root.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterRelatedDocumentsItemBinding;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawGetXgResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RelatedDocumentsAdapter extends BaseQuickAdapter<CountryLawGetXgResp.RelatedDocument, BaseViewHolder> {

    public RelatedDocumentsAdapter() {
        super(R.layout.adapter_related_documents_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CountryLawGetXgResp.RelatedDocument item) {
        AdapterRelatedDocumentsItemBinding binding = AdapterRelatedDocumentsItemBinding.bind(holder.getView(R.id.root));
        binding.tvText.setText(item.l_title);
    }

}
