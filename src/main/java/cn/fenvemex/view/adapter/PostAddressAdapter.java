/*
 * Lists saved postal addresses with a region line, street detail, recipient name and phone number.
 * The default, edit and delete buttons are reported through child-click events.
 */
package cn.fenvemex.view.adapter;

import android.content.Context;

import cn.fenvemex.R;
import cn.fenvemex.entity.AreaItem;
import cn.fenvemex.entity.PostAddressItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PostAddressAdapter extends BaseQuickAdapter<PostAddressItem, BaseViewHolder> {

    private List<AreaItem> areaItems;

    public PostAddressAdapter(Context context) {
        super(R.layout.adapter_post_address_mgr_item);
        addChildClickViewIds(R.id.v_default, R.id.v_edit, R.id.v_del);
        // The area list is loaded once, at construction, and reused for every row to build the
        // region line from each item.
        areaItems = AreaItem.loadAssets(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostAddressItem item) {
        holder.setText(R.id.tv_address, PostAddressItem.getAddress(areaItems, item));
        holder.setText(R.id.tv_address_detail, item.address);
        holder.setText(R.id.tv_name, item.mail_user_name);
        holder.setText(R.id.tv_phone, item.mobile_phone);
    }
}
