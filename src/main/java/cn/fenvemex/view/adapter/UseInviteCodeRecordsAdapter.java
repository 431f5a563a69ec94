/*
 * Lists invite-code usage records, one row per InviteCodeItem, showing the code and the date it
 * was used.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.entity.InviteCodeItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UseInviteCodeRecordsAdapter extends BaseQuickAdapter<InviteCodeItem, BaseViewHolder> {
    public UseInviteCodeRecordsAdapter() {
        super(R.layout.adpater_use_invite_code_records_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCodeItem item) {
        // Both values are shown as given, with no formatting of the date here.
        helper.setText(R.id.tv_code, item.invite_code);
        helper.setText(R.id.tv_time, item.use_date);
    }
}
