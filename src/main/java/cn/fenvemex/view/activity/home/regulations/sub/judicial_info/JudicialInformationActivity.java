/*
 * Drives the judicial-information section of the laws screen: a count badge plus an expandable
 * list with one group per Type, where each group shows a five-result page from its library.
 * showJudicialInformation binds to the caller's layout and builds the adapter once. It calls
 * loadDataList once without a libid for the badge total and, when loading is requested, once per
 * group. A shared MultiTaskMarkUtil receives one completion flag per request. Taps on a row open
 * the document page, and taps on a group's "more" view open the full list for that Type.
 */
package cn.fenvemex.view.activity.home.regulations.sub.judicial_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.databinding.AdapterJudicialInfoChildrenBinding;
import cn.fenvemex.databinding.AdapterJudicialInfoGroupBinding;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.api.law_regulations.sfzl.Api;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.LegislativeInformationActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 司法资料
 **/
public abstract class JudicialInformationActivity extends LegislativeInformationActivity {

    /**
     * Built for three tasks, with hideProgressDialog as its callback. Flag 1 is the total request,
     * and flags 2 and 3 are the two group requests.
     */
    private MultiTaskMarkUtil mMultiTaskMarkUtil = new MultiTaskMarkUtil(3, () -> hideProgressDialog());
    private ActivityLawsGegulationsBinding binding;
    private JudicialInformationAdapter mAdapter;

    /**
     * Each constant pairs the library id sent as libid with the group title shown in the list.
     */
    public enum Type {
        qgrd("010401", "两高司法资料"),
        zyxz("010402", "地方司法资料");

        public String id;
        public String desc;

        private Type(String id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        public static Type valueOfId(String id) {
            // findAny().get() throws NoSuchElementException when no constant has the given id, so
            // callers must pass one of the ids above.
            return Arrays.stream(Type.values()).filter(value -> TextUtils.equals(value.id, id)).findAny().get();
        }
    }

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new JudicialInformationAdapter();

            // Creates one expanded group per Type in declaration order. Group position i therefore
            // corresponds to Type.values()[i] and to completion flag i + 2.
            List<JudicialInformationItem> items = new ArrayList<>();
            for (Type type : Type.values()) {
                JudicialInformationItem item = new JudicialInformationItem();
                item.groupName = type.desc;
                item.libid = type.id;
                item.setExpand(true);
                items.add(item);
            }
            mAdapter.setNewInstance(items);

            mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
                JudicialInformationItem parent = mAdapter.getItem(groupPosition);
                JudicialInformationItem.Child data = parent.getChildren().get(childPosition);

                // Opens the document in the in-app web page, passing the child's title and gid,
                // with gid appended to the page address.
                MainBodyWebActivity.openH5(JudicialInformationActivity.this, data.text,
                        "https://m.lawportal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=4&id=" + data.gid
                        , data.gid, LibEnum.sf);
            });

            // Fires for the v_more view registered in the adapter constructor. The group's libid
            // is mapped back to its Type, which is passed under "type" to the screen listing all
            // results.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                JudicialInformationItem parent = mAdapter.getItem(position);
                Type type = Type.valueOfId(parent.libid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", type);
                goActivity(MoreJudicialInformationActivity.class, bundle);
            });
        }

    }

    public void showJudicialInformation(ActivityLawsGegulationsBinding binding, boolean showLoading) {
        this.binding = binding;
        if (mAdapter == null) {
            initAdapter();
        }

        // Only a loading call hides the filter, sort, group and city controls and attaches the
        // adapter. A call without loading just refreshes the badge total.
        if (showLoading) {
            showProgressDialog();
            binding.llFilterSort.setVisibility(View.GONE);
            binding.tvGroup.setVisibility(View.GONE);
            binding.tvSort.setVisibility(View.GONE);
            binding.tvCity.setVisibility(View.GONE);

            binding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        }

        // Clears the flags before starting new requests, so this round's completions are counted
        // afresh.
        mMultiTaskMarkUtil.resetComplete();
        // No libid is sent for this request, and only its total is used, for the badge.
        loadDataList(null, item -> {
            mMultiTaskMarkUtil.setComplete(1);

            if (item != null) {
                int totalCount = item.total;
                // Totals above 99 are capped on the badge: 150 shows "99+" and 42 shows "42".
                if (totalCount > 99) {
                    binding.vJudicialInformation.setValue("99+");
                } else {
                    binding.vJudicialInformation.setValue(String.valueOf(totalCount));
                }
            }
        });

        if (showLoading) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                JudicialInformationItem parent = mAdapter.getItem(i);
                // Group 0 marks flag 2 and group 1 marks flag 3, after flag 1, which the total
                // request uses.
                final int completeFlag = i + 2;
                loadDataList(parent.libid, searchItem -> {
                    mMultiTaskMarkUtil.setComplete(completeFlag);
                    if (searchItem != null) {
                        // The stored total drives the header count and whether the "more" view
                        // shows, even when this page returns no rows.
                        parent.totalChildCount = searchItem.total;

                        if (EmptyUtils.isNotEmpty(searchItem.resultitem)) {
                            if (parent.children == null) {
                                parent.children = new ArrayList<>();
                            }
                            // Old rows are replaced only when the new page is non-empty. An empty
                            // result leaves the previous rows in place.
                            parent.children.clear();

                            searchItem.resultitem.forEach(info -> parent.children.add(info.asAdapterItem()));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * 加载数据列表
     */
    private void loadDataList(String libid, DataRunnable<JudicialInformationSearchResp> runnable) {
        LegislativeInformationSearchReq searchInfo = new LegislativeInformationSearchReq();
        searchInfo.isadvsearch = "0";
        searchInfo.libid = libid;
        searchInfo.pagenum = 1;
        // Five results per request. The group header shows its "more" view once the total reaches
        // this size.
        searchInfo.pagesize = 5;

        RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(searchInfo))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<JudicialInformationSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<JudicialInformationSearchResp>> value) {
                        if (runnable == null) {
                            return;
                        }

                        // The callback gets the response's resultlist, or null when the body has
                        // no data. On error, it also gets null after the default handling.
                        if (value.data != null) {
                            runnable.run(value.data.resultlist);
                        } else {
                            runnable.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String message, Root<CommonResultListResp<JudicialInformationSearchResp>> data) {
                        super.onErrorLegacy(code, message, data);

                        if (runnable != null) {
                            runnable.run(null);
                        }
                    }
                });
    }

    /**
     * Group entity for the expandable adapter. children starts as an empty list and
     * showJudicialInformation refills it in place.
     */
    public static class JudicialInformationItem implements BaseExpandableAdapter.GroupItemEntity<JudicialInformationItem.Child> {

        public String groupName;
        public String libid;
        public List<Child> children = new ArrayList<>();
        public int totalChildCount;

        // 是否展开
        private boolean groupIsExpand;

        public static class Child {
            public String text;
            public String gid;
            public String content;
        }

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
    }

    public static class JudicialInformationAdapter extends BaseExpandableAdapter<JudicialInformationItem, JudicialInformationItem.Child> {

        public JudicialInformationAdapter() {
            super(R.layout.adapter_judicial_info_group, R.layout.adapter_judicial_info_children);
            addChildClickViewIds(R.id.v_more);
        }

        @Override
        protected void bindGroup(View view, JudicialInformationItem item, int position) {
            AdapterJudicialInfoGroupBinding binding = AdapterJudicialInfoGroupBinding.bind(view);

            // Header text is the group title followed by the total in brackets, and it is set as
            // HTML.
            binding.tvGroupName.setHtml(item.groupName + "(" + item.totalChildCount + ")");
            // Tapping the title flips the expanded flag and rebinds only this group.
            binding.tvGroupName.setOnClickListener(v -> {
                item.setExpand(!item.isExpand());
                notifyItemChanged(position);
            });
            // The divider under the header shows only while the group is collapsed.
            binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
            // The "more" view appears once the total reaches 5, the page size. A total of 7 shows
            // it, and a total of 3 hides it.
            binding.vMore.setVisibility(item.totalChildCount < 5 ? View.GONE : View.VISIBLE);
        }

        @Override
        protected void onBindChildren(RecyclerView rvChildren, JudicialInformationItem g, int groupPosition) {
            super.onBindChildren(rvChildren, g, groupPosition);

            rvChildren.setBackgroundResource(R.drawable.shape_corner10_space_bg);
        }

        @Override
        protected void bindChild(RecyclerView rvChildren, View view, JudicialInformationItem g, int groupPosition, JudicialInformationItem.Child c, int childPosition) {
            AdapterJudicialInfoChildrenBinding binding = AdapterJudicialInfoChildrenBinding.bind(view);

            // Only the last child in the group hides its divider, so the rows end without a
            // trailing line.
            bindChild(binding, c, childPosition == g.getChildren().size() - 1);
        }

        /**
         * Static and given only a binding, a child and the last-row flag, so it needs no adapter
         * instance to bind a row.
         */
        public static void bindChild(AdapterJudicialInfoChildrenBinding binding, JudicialInformationItem.Child c, boolean isLast) {
            binding.tvText.setHtml(c.text);
            binding.tvContent.setText(c.content);

            binding.vLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }
}
