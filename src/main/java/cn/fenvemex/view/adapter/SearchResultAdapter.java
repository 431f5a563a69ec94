/*
 * Renders search results as expandable groups over a nested child list, with fixed text in each
 * group and child and a toast on each button. Expansion state is held on each SearchResultItem. A
 * group click flips that state and rebinds the position, which also rebinds the child list and
 * switches its background between rounded and transparent. The class is marked deprecated.
 */
package cn.fenvemex.view.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.AdapterSearchResultGroupBinding;
import cn.fenvemex.databinding.AdapterSearchResultItemBinding;
import cn.fenvemex.entity.SearchResultItem;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

@Deprecated
public class SearchResultAdapter extends BaseExpandableAdapter<SearchResultItem, Object> {

    public SearchResultAdapter() {
        super(R.layout.adapter_search_result_group, R.layout.adapter_search_result_item);
    }

    @Override
    protected void bindGroup(View groupView, SearchResultItem item, int groupPosition) {
        AdapterSearchResultGroupBinding binding = AdapterSearchResultGroupBinding.bind(groupView);
        // The group position is prefixed to the fixed label, so position 2 shows "2" directly
        // before the label text.
        binding.tvGroupName.setText(groupPosition + "司法解释（87654）");
        binding.vMore.setOnClickListener(v -> Toast.show("查看更多"));
        // The divider under a group is hidden while the group is open.
        binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);

        groupView.setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            notifyItemChanged(groupPosition);
        });
    }

    @Override
    protected void onBindChildren(@NonNull RecyclerView rvChildren, @NonNull SearchResultItem item, int groupPosition) {
        super.onBindChildren(rvChildren, item, groupPosition);
        // Both branches set a background, so a recycled child list never keeps the rounded shape
        // left over from an earlier expanded group.
        if (item.isExpand()) {
            rvChildren.setBackgroundResource(R.drawable.shape_corner10_space_bg);
        } else {
            rvChildren.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void bindChild(@NonNull RecyclerView rvChildren, View childView, SearchResultItem groupItem, int groupPosition, Object childItem, int childPosition) {
        AdapterSearchResultItemBinding binding = AdapterSearchResultItemBinding.bind(childView);
        binding.tvTitle.setText(childPosition + "长春市人民政府关于治理违法婚姻的暂行规定");
        binding.tvContent.setText("长府发[1994]19号 / 1994.04.19 / 1994.04.19");
        // The directory toast reports whether this child is the last one in its group.
        binding.vDirectory.setOnClickListener(v -> Toast.show("目录" + (childPosition == groupItem.getChildren().size() - 1)));
        binding.vQuoteStatistics.setOnClickListener(v -> Toast.show("引用统计"));
        // The divider is hidden on the last child; for example, with five children only
        // childPosition 4 shows no line.
        binding.vLine.setVisibility(childPosition == groupItem.getChildren().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
