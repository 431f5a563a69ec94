/*
 * Shows legislative material as five expandable groups, one per Type. Each group holds the first
 * page of up to five search results for its libid. A separate overall search fills a count badge
 * that is capped at "99+". showLegislativeInformation is the entry point: it builds the adapter
 * lazily, can hide the filter and sort controls and attach the adapter, and then sends the
 * requests through loadDataList. MultiTaskMarkUtil tracks six numbered request slots and holds
 * hideProgressDialog as its action. Tapping a child opens a web page through MainBodyWebActivity,
 * and tapping "more" opens MoreLegislativeInformationActivity with the group's Type.
 */
package cn.fenvemex.view.activity.home.regulations.sub.legislative_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.databinding.AdapterLegislativeInfoChildrenBinding;
import cn.fenvemex.databinding.AdapterLegislativeInfoGroupBinding;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.lfzl.Api;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LegislativeInformationActivity extends LocalRegulationsActivity {
    private ActivityLawsGegulationsBinding binding;

    private LegislativeInformationAdapter mAdapter;
    /**
     * Slot 1 is the overall count and slots 2 to 6 are the five Type groups, which is why the
     * count is 6.
     */
    private MultiTaskMarkUtil mMultiTaskMarkUtil = new MultiTaskMarkUtil(6, () -> hideProgressDialog());

    /**
     * Builds one expanded group per Type in declaration order, so group position i matches
     * Type.values()[i]. The children are filled in later by showLegislativeInformation.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new LegislativeInformationAdapter();
            List<LegislativeInformationItem> data = new ArrayList<>();
            for (Type t : Type.values()) {
                LegislativeInformationItem item = new LegislativeInformationItem();
                item.groupName = t.desc;
                item.libid = t.id;
                item.setExpand(true);
                data.add(item);
            }
            mAdapter.setNewInstance(data);
            // The group and child positions locate the Child. Its text becomes the page title, and
            // its gid goes both into the query and as the id, under LibEnum.lf.
            mAdapter.setOnChildItemClickListener((parent, view, childPosition, groupPosition) -> {
                LegislativeInformationItem group = mAdapter.getItem(groupPosition);
                LegislativeInformationItem.Child child = group.getChildren().get(childPosition);
                MainBodyWebActivity.openH5(this, child.text,
                        "https://m.lawlib.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=3&id=" + child.gid,
                        child.gid, LibEnum.lf);
            });
            // Only v_more is registered as a clickable child view. The group's libid is mapped
            // back to a Type, which is passed under "type" because enums are Serializable.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.v_more) {// 查看更多
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", Type.valueOfId(mAdapter.getItem(position).libid));
                    goActivity(MoreLegislativeInformationActivity.class, bundle);
                }
            });
        }
    }

    /**
     * With refreshAdapter true, this shows progress, hides the filter and sort controls, attaches
     * the adapter and reloads every group. With false, only the overall count is reloaded.
     */
    public void showLegislativeInformation(ActivityLawsGegulationsBinding binding, boolean refreshAdapter) {
        this.binding = binding;
        if (mAdapter == null) {
            initAdapter();
        }
        if (refreshAdapter) {
            showProgressDialog();
            binding.llFilterSort.setVisibility(View.GONE);// 隐藏筛选框
            binding.tvGroup.setVisibility(View.GONE);// 隐藏区域选择
            binding.tvSort.setVisibility(View.GONE);// 隐藏排序
            binding.tvCity.setVisibility(View.GONE);// 隐藏城市选择
            binding.smartRecyclerView.getContentView().setAdapter(mAdapter);// 设置数据
        }

        // Clears the slots from the previous round before the new requests mark them complete.
        mMultiTaskMarkUtil.resetComplete();

        // 立法资料
        loadDataList(null, resp -> {
            mMultiTaskMarkUtil.setComplete(1);
            if (resp != null) {
                int size = resp.total;
                if (size > 99) {
                    binding.vLegislativeInformation.setValue("99+");
                } else {
                    binding.vLegislativeInformation.setValue(String.valueOf(size));
                }
            }
        });

        // Without a refresh, the group requests are skipped, so slots 2 to 6 are not marked in
        // this round.
        if (!refreshAdapter) return;
        // 刷新二级菜单
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            LegislativeInformationItem item = mAdapter.getItem(i);
            // Offset by two so that group 0 uses slot 2 and group 4 uses slot 6, keeping slot 1
            // for the count.
            int position = i + 2;
            loadDataList(item.libid, resp -> {
                mMultiTaskMarkUtil.setComplete(position);
                if (resp != null) {
                    // totalChildCount is updated even when no items come back. Children are
                    // replaced, and the adapter notified, only when resultitem is non-empty, so an
                    // empty page keeps the previous children.
                    item.totalChildCount = resp.total;
                    if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                        // children is a public field and may have been set to null, so it is
                        // recreated before clear.
                        if (item.children == null) {
                            item.children = new ArrayList<>();
                        }
                        item.children.clear();
                        resp.resultitem.forEach(a -> item.children.add(a.asAdapterItem()));
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 加载数据
    private void loadDataList(String libid, DataRunnable<LegislativeInformationSearchResp> dataRunnable) {
        // Always requests page 1 with five items as a non-advanced search. The group's "more" link
        // relies on that page size.
        LegislativeInformationSearchReq req = new LegislativeInformationSearchReq();
        req.isadvsearch = "0";
        req.libid = libid;
        req.pagenum = 1;
        req.pagesize = 5;

        RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<LegislativeInformationSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<LegislativeInformationSearchResp>> resp) {
                        // The callback receives resultlist, or null when data is missing. The
                        // error path also passes null, after the base handler has run.
                        if (dataRunnable == null) return;
                        if (resp.data != null) {
                            dataRunnable.run(resp.data.resultlist);
                        } else {
                            dataRunnable.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<CommonResultListResp<LegislativeInformationSearchResp>> resp) {
                        super.onErrorLegacy(code, msg, resp);
                        if (dataRunnable != null)
                            dataRunnable.run(null);
                    }
                });
    }

    /**
     * Declaration order sets the group order. Each id is the libid sent in the search.
     */
    public enum Type {
        qgrd("010301", "全国人大立法资料"),
        zyxz("010302", "中央行政立法资料"),
        dfrd("010303", "地方人大立法资料"),
        dfxz("010304", "地方行政立法资料"),
        other("010305", "其它立法资料"),
        ;
        public String id, desc;

        Type(String id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        public static Type valueOfId(String id) {
            // TextUtils.equals also accepts null. When no id matches, Optional.get throws
            // NoSuchElementException.
            return Arrays.stream(values()).filter(a -> TextUtils.equals(a.id, id)).findAny().get();
        }
    }

    // 一级item
    public static class LegislativeInformationItem implements BaseExpandableAdapter.GroupItemEntity<LegislativeInformationItem.Child> {
        public String libid;// 类型

        public String groupName;// 分组名称
        private boolean groupIsExpand;// 是否展开
        public List<Child> children = new ArrayList<>();
        public int totalChildCount;

        @Override
        public boolean isExpand() {
            return groupIsExpand;
        }

        public void setExpand(boolean isExpand) {
            this.groupIsExpand = isExpand;
        }

        @Override
        public List<Child> getChildren() {
            return children;
        }

        // 二级Item
        public static class Child {
            public String text;// 标题
            public String content;// 副标题
            public String gid;
        }
    }

    public static class LegislativeInformationAdapter extends BaseExpandableAdapter<LegislativeInformationItem, LegislativeInformationItem.Child> {
        public LegislativeInformationAdapter() {
            super(R.layout.adapter_legislative_info_group, R.layout.adapter_legislative_info_children);
            addChildClickViewIds(R.id.v_more);
        }

        @Override
        protected void bindGroup(View itemView, LegislativeInformationItem item, int position) {
            AdapterLegislativeInfoGroupBinding binding = AdapterLegislativeInfoGroupBinding.bind(itemView);
            // Shows the name with the server total, for example a group name followed by "(12)".
            binding.tvGroupName.setText(item.groupName + "(" + item.totalChildCount + ")");
            binding.tvGroupName.setOnClickListener(v -> {
                // Toggles the group and rebinds only that row.
                item.setExpand(!item.isExpand());
                notifyItemChanged(position);
            });
            // The divider shows only while the group is collapsed.
            binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
            // "More" appears once the total reaches the page size of 5: a total of 5 shows it, a
            // total of 4 hides it.
            binding.vMore.setVisibility(item.totalChildCount >= 5 ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void onBindChildren(RecyclerView recyclerView, LegislativeInformationItem item, int groupPosition) {
            super.onBindChildren(recyclerView, item, groupPosition);
            // The background is applied after the base class has bound the children list.
            recyclerView.setBackgroundResource(R.drawable.shape_corner10_space_bg);
        }

        @Override
        protected void bindChild(RecyclerView recyclerView, View itemView, LegislativeInformationItem item, int groupPosition, LegislativeInformationItem.Child child, int childPosition) {
            AdapterLegislativeInfoChildrenBinding binding = AdapterLegislativeInfoChildrenBinding.bind(itemView);
            binding.tvText.setText(child.text);
            binding.tvContent.setText(child.content);
            // The last child in the group hides its divider.
            binding.vLine.setVisibility(childPosition == item.getChildren().size() - 1 ? View.GONE : View.VISIBLE);

            // The static overload runs last, so its values are the ones left on the views.
            bindChild(binding, child, childPosition == item.getChildren().size() - 1);
        }

        /**
         * Being static, it needs only the binding and the child, not an adapter. The title goes
         * through setHtml, and last hides the divider.
         */
        public static void bindChild(AdapterLegislativeInfoChildrenBinding binding, LegislativeInformationItem.Child child, boolean last) {
            binding.tvText.setHtml(child.text);
            binding.tvContent.setText(child.content);
            binding.vLine.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }
}
