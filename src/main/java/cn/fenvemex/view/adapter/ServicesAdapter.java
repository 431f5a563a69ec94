/*
 * Shows service entries, each drawn from a ServicesEnum that supplies both its icon and its label
 * resources.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterServicesItemBinding;
import cn.fenvemex.enumeration.ServicesEnum;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ServicesAdapter extends BaseQuickAdapter<ServicesEnum, BaseViewHolder> {

    public ServicesAdapter(List<ServicesEnum> list) {
        super(R.layout.adapter_services_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesEnum servicesEnum) {
        AdapterServicesItemBinding binding = AdapterServicesItemBinding.bind(helper.getView(R.id.root));
        // The icon goes in the top drawable slot, so it sits above the label within the single
        // root text view.
        binding.root.setCompoundDrawablesWithIntrinsicBounds(0, servicesEnum.iconResId, 0, 0);
        binding.root.setText(servicesEnum.textResId);
    }
}
