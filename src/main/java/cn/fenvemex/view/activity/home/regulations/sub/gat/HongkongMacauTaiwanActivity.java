/*
 * Loads and shows a preview of Hong Kong, Macau and Taiwan regulations as an expandable list with
 * one group per Type. showHongkongMacauTaiwan binds the page layout, builds the adapter once and
 * sends one search per Type through loadDataList. Each callback fills its group's children and
 * count, then marks its slot in mMultiTaskMarkUtil, whose completion callback hides the progress
 * dialog and writes the combined total into the summary view. Tapping a child opens that
 * regulation's web page for its region, and tapping a group's more view opens
 * MoreHongkongMacauTaiwanActivity with the group's Type.
 */
package cn.fenvemex.view.activity.home.regulations.sub.gat;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.databinding.AdapterGatChildrenBinding;
import cn.fenvemex.databinding.AdapterGatGroupBinding;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gat.Api;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanSearchReq;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.JudicialInformationActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规-港澳台法规
 */
public abstract class HongkongMacauTaiwanActivity extends JudicialInformationActivity {
    private ActivityLawsGegulationsBinding binding;
    private HongkongMacauTaiwanAdapter mAdapter;
    /**
     * Sum of the per-region totals for the current load; it is reset to zero at the start of each
     * showHongkongMacauTaiwan call.
     */
    private int mTotalCount = 0;
    /**
     * One slot per Type. The completion callback caps the label: totals 40+50+20=110 display
     * "99+", while a total of 99 displays "99".
     */
    private MultiTaskMarkUtil mMultiTaskMarkUtil = new MultiTaskMarkUtil(Type.values().length, () -> {
        hideProgressDialog();
        if (mTotalCount > 99) {
            binding.vHongkongMacauTaiwan.setValue("99+");
        } else {
            binding.vHongkongMacauTaiwan.setValue(String.valueOf(mTotalCount));
        }
    });

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new HongkongMacauTaiwanAdapter();
            List<HongkongMacauTaiwanItem> items = new ArrayList<>();
            // Groups are created in Type.values() order, so group index i always belongs to
            // Type.values()[i]. The load callbacks rely on this when they fetch their group with
            // getItem(index).
            for (Type type : Type.values()) {
                HongkongMacauTaiwanItem item = new HongkongMacauTaiwanItem();
                item.groupName = type.desc;
                item.type = type;
                item.setExpand(true);
                items.add(item);
            }
            mAdapter.setNewInstance(items);
            mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
                Type type = mAdapter.getItem(groupPosition).type;
                HongkongMacauTaiwanItem.Child child = mAdapter.getItem(groupPosition).getChildren().get(childPosition);
                String title = child.text;
                // Each region selects its own flfgType query value and LibEnum. url and libEnum
                // stay null only for a Type not listed here.
                String url = null;
                LibEnum libEnum = null;
                if (type == Type.Hongkong) {
                    url = "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=5&id=" + child.gid;
                    libEnum = LibEnum.xgk;
                } else if (type == Type.Macau) {
                    url = "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=6&id=" + child.gid;
                    libEnum = LibEnum.amk;
                } else if (type == Type.Taiwan) {
                    url = "https://m-v2.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=7&id=" + child.gid;
                    libEnum = LibEnum.twk;
                }
                MainBodyWebActivity.openH5(this, title, url, child.gid, libEnum);
            });
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The adapter registers only R.id.v_more as a child click view, and this id check
                // keeps any other view from opening the more screen.
                if (view.getId() == R.id.v_more) {
                    HongkongMacauTaiwanItem item = mAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // Enum constants are Serializable, so the group's Type can travel in the
                    // Bundle under the key "type".
                    bundle.putSerializable("type", item.type);
                    goActivity(MoreHongkongMacauTaiwanActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 加载港澳台法规列表
     *
     * @param binding    页面设置
     * @param showDialog 是否显示进度框
     */
    public void showHongkongMacauTaiwan(ActivityLawsGegulationsBinding binding, boolean showDialog) {
        this.binding = binding;
        if (mAdapter == null) {
            initAdapter();
        }
        // With showDialog true, the filter, sort, group and city controls are hidden and the
        // adapter is attached. With false, the RecyclerView's adapter is left as is and only the
        // data is reloaded.
        if (showDialog) {
            showProgressDialog();
            binding.llFilterSort.setVisibility(View.GONE);
            binding.tvGroup.setVisibility(View.GONE);
            binding.tvSort.setVisibility(View.GONE);
            binding.tvCity.setVisibility(View.GONE);
            binding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        }
        // The total and the completion slots are reset before the requests start, so a reload
        // counts from zero and needs all three regions to report again.
        mTotalCount = 0;
        mMultiTaskMarkUtil.resetComplete();
        for (int i = 0; i < Type.values().length; i++) {
            // The loop index is copied into an effectively final local so the lambda can capture
            // it and update the matching group.
            int index = i;
            loadDataList(Type.values()[i], result -> {
                if (result != null) {
                    mTotalCount += result.total;
                    HongkongMacauTaiwanItem hongkongMacauTaiwanItem = mAdapter.getItem(index);
                    hongkongMacauTaiwanItem.totalChildCount = result.total;
                    // When the region returns no items, the previous children are kept and only
                    // the count is updated.
                    if (EmptyUtils.isNotEmpty(result.resultitem)) {
                        if (hongkongMacauTaiwanItem.children == null) {
                            hongkongMacauTaiwanItem.children = new ArrayList<>();
                        }
                        hongkongMacauTaiwanItem.children.clear();
                        result.resultitem.forEach(resp -> hongkongMacauTaiwanItem.children.add(resp.asAdapterItem()));
                    }
                    mAdapter.notifyItemChanged(index);
                }
                // Marked after this region's total is added, so the last slot shows the full sum.
                // Both error paths deliver null, so a failed region still completes its slot.
                mMultiTaskMarkUtil.setComplete(index + 1);
            });
        }
    }

    private void loadDataList(Type type, DataRunnable<HongkongMacauTaiwanSearchResp> runnable) {
        HongkongMacauTaiwanSearchReq req = new HongkongMacauTaiwanSearchReq();
        // Every region gets the same request: a plain search with an empty keyword for the first
        // page of five items. This is why a group shows its more view once its total reaches five.
        req.isadvsearch = "0";
        req.pagenum = 1;
        req.pagesize = 5;
        req.keyword = "";

        Api api = RetrofitManager.getInstance().create(Api.class);
        (type == Type.Hongkong ? api.xgkSearchData(RequestBodyBuilder.build(req))
                : type == Type.Macau ? api.amkSearchData(RequestBodyBuilder.build(req))
                : type == Type.Taiwan ? api.twkSearchData(RequestBodyBuilder.build(req))
                : null).compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>>(this) {
            @Override
            public void onSuccess(Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>> root) {
                if (runnable == null) return;
                if (root.data != null) {
                    // A missing data body is reported as null, the same as an error, so the
                    // caller's null branch covers both cases.
                    runnable.run(root.data.resultlist);
                } else {
                    runnable.run(null);
                }
            }

            @Override
            public void onErrorLegacy(int code, String message, Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>> root) {
                // The superclass handles the error first; then the callback reports null so the
                // region's completion slot is still marked.
                super.onErrorLegacy(code, message, root);
                if (runnable != null) {
                    runnable.run(null);
                }
            }
        });
    }

    /**
     * The order of the constants fixes the group order, the number of completion slots and which
     * request each group index gets. desc is the group header label.
     */
    public enum Type {
        /** 香港 */
        Hongkong("香港"),
        /** 澳门 */
        Macau("澳门"),
        /** 台湾 */
        Taiwan("台湾");

        public String desc;

        Type(String desc) {
            this.desc = desc;
        }
    }

    public static class HongkongMacauTaiwanAdapter extends BaseExpandableAdapter<HongkongMacauTaiwanItem, HongkongMacauTaiwanItem.Child> {
        public HongkongMacauTaiwanAdapter() {
            super(R.layout.adapter_gat_group, R.layout.adapter_gat_children);
            addChildClickViewIds(R.id.v_more);
        }

        @Override
        protected void bindGroup(View view, HongkongMacauTaiwanItem item, int groupPosition) {
            AdapterGatGroupBinding binding = AdapterGatGroupBinding.bind(view);
            // The header shows the name and the total; for example, Hongkong with a total of 12
            // renders 香港(12).
            binding.tvGroupName.setText(item.groupName + "(" + item.totalChildCount + ")");
            binding.tvGroupName.setOnClickListener(v -> {
                // Tapping the name toggles expansion and rebinds only this group, which also flips
                // the divider: it shows while the group is collapsed and hides while it is
                // expanded.
                item.setExpand(!item.isExpand());
                notifyItemChanged(groupPosition);
            });
            binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
            // 5 matches the page size requested in loadDataList, so at five or more results the
            // more view links to the full list.
            binding.vMore.setVisibility(item.totalChildCount >= 5 ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void onBindChildren(RecyclerView view, HongkongMacauTaiwanItem groupItem, int groupPosition) {
            super.onBindChildren(view, groupItem, groupPosition);
            view.setBackgroundResource(R.drawable.shape_corner10_space_bg);
        }

        @Override
        protected void bindChild(RecyclerView rvContent, View childView, HongkongMacauTaiwanItem groupItem, int groupPosition, HongkongMacauTaiwanItem.Child child, int childPosition) {
            AdapterGatChildrenBinding binding = AdapterGatChildrenBinding.bind(childView);
            // The last child in the group is passed as isLast so its divider is hidden.
            bindChild(binding, child, childPosition == groupItem.getChildren().size() - 1);
        }

        public static void bindChild(AdapterGatChildrenBinding binding, HongkongMacauTaiwanItem.Child child, boolean isLast) {
            // Public and static, so a child row can be bound without this adapter. The text is set
            // as HTML and the content as plain text.
            binding.tvText.setHtml(child.text);
            binding.tvContent.setText(child.content);
            binding.vLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    public static class HongkongMacauTaiwanItem implements BaseExpandableAdapter.GroupItemEntity<HongkongMacauTaiwanItem.Child> {
        public String groupName;
        public int totalChildCount;
        /**
         * Starts as an empty list, so getChildren does not return null unless the field is
         * reassigned.
         */
        public List<HongkongMacauTaiwanItem.Child> children = new ArrayList<>();
        public Type type;
        private boolean groupIsExpand;

        @Override
        public boolean isExpand() {
            return groupIsExpand;
        }

        public void setExpand(boolean expand) {
            groupIsExpand = expand;
        }

        @Override
        public List<HongkongMacauTaiwanItem.Child> getChildren() {
            return children;
        }

        /**
         * gid identifies the regulation; it is passed with the title to the web page when the
         * child is tapped.
         */
        public static class Child {
            public String gid;
            public String text;
            public String content;
        }
    }
}
