/*
 * Binds administrative penalty search results into rows that show a title and one summary line;
 * taps on the v_more view go to the adapter's child click listener.
 */
package cn.fenvemex.view.adapter;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterAdministrativePenaltiesItemBinding;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.duxl.baselib.utils.NullUtils;

public class AdministrativePenaltiesAdapter extends BaseQuickAdapter<AdministrativePenaltiesSearchResp.Item, BaseViewHolder> {

    public AdministrativePenaltiesAdapter() {
        super(R.layout.adapter_administrative_penalties_item);

        addChildClickViewIds(R.id.v_more);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AdministrativePenaltiesSearchResp.Item item) {
        AdapterAdministrativePenaltiesItemBinding binding = AdapterAdministrativePenaltiesItemBinding.bind(holder.getView(R.id.root));

        binding.tvTitle.setText(item.title);

        // Joins the authority, the judgment date and the case number with slashes. Each value goes
        // through NullUtils.format first, and the date loses its 00:00:00 time text but keeps the
        // space before it.
        String text = NullUtils.format(item.admin_org) +
                "/" +
                NullUtils.format(item.judge_date).toString().replace("00:00:00", "")
                + "/" +
                NullUtils.format(item.case_no);

        binding.tvContent.setText(text);
    }
}
