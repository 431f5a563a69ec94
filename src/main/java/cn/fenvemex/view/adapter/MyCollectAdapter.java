/*
 * Shows collected items as swipeable expandable groups. Tapping a group flips its expanded flag
 * and rebinds it, and each group's children sit in an inner list with a rounded background. Child
 * rows do not read the child object; every one shows the same fixed title and classification text.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMyCollectContentBinding;
import cn.fenvemex.databinding.AdapterMyCollectGroupBinding;
import cn.fenvemex.entity.CollectGroupItem;

import com.duxl.baselib.utils.ViewClickDelayUtil;

public class MyCollectAdapter extends BaseSwipeExpandableAdapter<CollectGroupItem, Object> {

    public MyCollectAdapter() {
        super(R.layout.adapter_my_collect_group, R.layout.adapter_my_collect_content);
        addChildClickViewIds(R.id.v_more);

    }

    @Override
    protected void bindGroupWithoutSwipe(View groupView, CollectGroupItem item, int groupPosition) {
        AdapterMyCollectGroupBinding binding = AdapterMyCollectGroupBinding.bind(groupView);
        // A divider shows under a group only when it is collapsed and is not the last row; with
        // four groups, group 3 never gets one.
        binding.vLine.setVisibility(!item.isExpand() && groupPosition != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        groupView.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            item.setExpand(!item.isExpand());
            // Rebinding the group draws its new expanded state and divider.
            notifyItemChanged(groupPosition);
        });
        binding.tvTitle.setText(item.name);
    }

    @Override
    protected void onBindChildren(RecyclerView recyclerView, CollectGroupItem group, int groupPosition) {
        super.onBindChildren(recyclerView, group, groupPosition);
        // The rounded background is applied to the inner list as a whole, not to each child row.
        recyclerView.setBackgroundResource(R.drawable.shape_corner10_space_bg);
    }

    @Override
    protected void bindChildWithoutSwipe(RecyclerView recyclerView, View childView, CollectGroupItem group, int groupPosition, Object child, int childPosition) {
        AdapterMyCollectContentBinding binding = AdapterMyCollectContentBinding.bind(childView);
        // Every child gets a divider except the last.
        binding.vLine.setVisibility(childPosition == group.getChildren().size() - 1 ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText("法律法规");
        binding.tvContent.setText("主题分类:综合规定 ; 效力等级:指导性文件");
    }

}
