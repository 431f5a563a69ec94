/*
 * Shows retrieval records as expandable groups, each holding a nested list of child rows, on top
 * of a swipe-capable expandable base adapter. The expanded flag lives on each RetrievalGroupItem,
 * so it survives scrolling and rebinding. A click on a group flips that flag and rebinds the
 * position, which redraws the group and its child list. Child rows show a fixed title and
 * description.
 */
package cn.fenvemex.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterMyRetrievalContentBinding;
import cn.fenvemex.databinding.AdapterMyRetrievalGroupBinding;
import cn.fenvemex.entity.RetrievalGroupItem;

import com.duxl.baselib.utils.ViewClickDelayUtil;

public class MyRetrievalAdapter extends BaseSwipeExpandableAdapter<RetrievalGroupItem, Object> {

    public MyRetrievalAdapter() {
        super(R.layout.adapter_my_retrieval_group, R.layout.adapter_my_retrieval_content);
        // Registers the more button so that taps on it reach any child-click listener set on this
        // adapter.
        addChildClickViewIds(R.id.v_more);
    }

    @Override
    protected void bindGroupWithoutSwipe(View groupView, RetrievalGroupItem groupItem, int groupPosition) {
        AdapterMyRetrievalGroupBinding binding = AdapterMyRetrievalGroupBinding.bind(groupView);
        // The divider under a group is hidden while the group is open, because its children follow
        // directly, and also on the last row. For example, with 3 groups the group at position 2
        // never shows it.
        binding.vLine.setVisibility(groupItem.isExpand() || groupPosition == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        groupView.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Flips the flag stored on the item itself and rebinds only this position, so the
            // child list opens or closes without refreshing other rows.
            groupItem.setExpand(!groupItem.isExpand());
            notifyItemChanged(groupPosition);
        });

        binding.tvTitle.setText(groupItem.name);
    }

    @Override
    protected void onBindChildren(@NonNull RecyclerView rvChildren, @NonNull RetrievalGroupItem groupItem, int groupPosition) {
        super.onBindChildren(rvChildren, groupItem, groupPosition);
        // Gives the nested child list a rounded background after the base binding has run.
        rvChildren.setBackgroundResource(R.drawable.shape_corner10_space_bg);
    }

    @Override
    protected void bindChildWithoutSwipe(@NonNull RecyclerView rvChildren, View childView, RetrievalGroupItem groupItem, int groupPosition, Object childItem, int childPosition) {
        AdapterMyRetrievalContentBinding binding = AdapterMyRetrievalContentBinding.bind(childView);
        // Hides the divider on the last child of the group. For example, with 4 children only
        // childPosition 3 shows no line.
        binding.vLine.setVisibility(childPosition == groupItem.getChildren().size() - 1 ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText("法律法规");
        binding.tvContent.setText("主题分类:综合规定 ; 效力等级:指导性文件");
    }

}
