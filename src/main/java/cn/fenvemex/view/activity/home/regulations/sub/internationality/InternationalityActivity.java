/*
 * Shared base for activities that show the internationality section: a three-group expandable list
 * with one group per Type, each holding a first page of up to five results, plus a total-count
 * badge. showInternationality is the entry point; it creates the adapter once, fires one count
 * request and, on a forced reload, one request per group, all through loadDataList. Each request
 * callback marks a slot in a MultiTaskMarkUtil whose completion action hides the progress dialog
 * shown at the start. Tapping a child opens its content page in MainBodyWebActivity, and tapping a
 * group's more view opens MoreInternationalityActivity with that group's Type.
 */
package cn.fenvemex.view.activity.home.regulations.sub.internationality;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityLawsGegulationsBinding;
import cn.fenvemex.databinding.AdapterInternationalityChildrenBinding;
import cn.fenvemex.databinding.AdapterInternationalityGroupBinding;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gjf.Api;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalitySearchResp;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 国际公约实现 需先继承 HongkongMacauTaiwanActivity
 */
public abstract class InternationalityActivity extends HongkongMacauTaiwanActivity {

    private ActivityLawsGegulationsBinding binding;

    // 异步数据加载完成的标记工具类
    private MultiTaskMarkUtil mMultiTaskMarkUtil =
            new MultiTaskMarkUtil(Type.values().length + 1, () -> {
                // The slot count is Type.values().length + 1, here 4: slot 1 belongs to the
                // total-count request and slots 2 to 4 to the group requests, matching taskId = i
                // + 2.
                hideProgressDialog();
            });

    private InternationalityAdapter mAdapter;

    /**
     * Builds the adapter once, with one expanded, initially empty group per Type in declaration
     * order, so adapter position i matches Type.values()[i] and its libid.
     */
    private void initAdapter() {
        if (mAdapter == null){
            mAdapter = new InternationalityAdapter();
            List<InternationalityItem> list = new ArrayList<>();
            for (Type type : Type.values()){
                InternationalityItem item = new InternationalityItem();
                item.groupName = type.desc;
                item.libid = type.id;
                item.setExpand(true);
                list.add(item);
            }
            mAdapter.setNewInstance(list);
            // 二级菜单点击事件
            mAdapter.setOnChildItemClickListener((adapter, view, position, groupPosition) -> {
                // groupPosition selects the group and position indexes its children; the child's
                // gid is appended to the content page address and is also passed on with
                // LibEnum.gjty.
                InternationalityItem item = mAdapter.getItem(groupPosition);
                InternationalityItem.Child child = item.getChildren().get(position);
                MainBodyWebActivity.openH5(this, child.text,
                        "https://m.lawapp.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=8&id=" + child.gid,
                        child.gid, LibEnum.gjty);
            });
            // 查看更多...点击事件
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                ViewClickDelayUtil.clickDelay(view);
                // Maps the group back to its Type through libid; valueOfId throws if no constant
                // matches, which cannot happen for groups built in initAdapter.
                Type type = Type.valueOfId(mAdapter.getItem(position).libid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", type);
                goActivity(MoreInternationalityActivity.class, bundle);
            });
        }
    }

    /**
     * With foreceReload true it shows the progress dialog, hides the filter and sort controls,
     * attaches the adapter and reloads every group; with false it only refreshes the total count.
     */
    public void showInternationality(ActivityLawsGegulationsBinding binding, boolean foreceReload){
        this.binding = binding;
        if (mAdapter == null){
            initAdapter();
        }
        if (foreceReload){
            showProgressDialog();
            binding.llFilterSort.setVisibility(View.GONE);
            binding.tvGroup.setVisibility(View.GONE);
            binding.tvSort.setVisibility(View.GONE);
            binding.tvCity.setVisibility(View.GONE);

            binding.smartRecyclerView.getContentView().setAdapter(mAdapter);
        }
        // Cleared before any request starts, so slots marked by an earlier call do not count
        // toward this round.
        mMultiTaskMarkUtil.resetComplete();

        // 查询总数
        loadDataList(null, searchResp -> {
            mMultiTaskMarkUtil.setComplete(1);
            if (searchResp != null){
                int count = searchResp.total;
                // Counts above 99 are capped in the badge: a total of 150 shows 99+, and a total
                // of 42 shows 42. A null response leaves the badge unchanged but still marks slot
                // 1.
                if (count > 99){
                    binding.vInternationality.setValue("99+");
                }else {
                    binding.vInternationality.setValue(String.valueOf(count));
                }
            }
        });

        // Without a forced reload the groups keep their current children, and only slot 1 is
        // marked after the reset.
        if (!foreceReload){
            return;
        }

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            InternationalityItem item = mAdapter.getItem(i);

            // Group i uses slot i + 2, so groups 0 to 2 mark slots 2 to 4; the local copy is
            // needed because the lambda can only capture effectively final values.
            int taskId = i + 2;

            loadDataList(item.libid, searchResp -> {
                mMultiTaskMarkUtil.setComplete(taskId);
                if (searchResp != null){
                    // totalChildCount is the server's total, not the number of children kept; with
                    // a page size of 5, a total of 12 keeps 5 children and shows 12 in the group
                    // title.
                    item.totalChildCount = searchResp.total;
                    if (EmptyUtils.isNotEmpty(searchResp.resultitem)){

                        if (item.children == null){
                            item.children = new ArrayList<>();
                        }
                        // The previous children are replaced rather than appended, so repeated
                        // reloads do not duplicate entries; when the result list is empty the old
                        // children stay and no refresh is triggered.
                        item.children.clear();
                        searchResp.resultitem.forEach(h -> item.children.add(h.asAdapterItem()));

                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * A null libid leaves the field unset for the total-count query; otherwise the search is
     * limited to one Type. Only the first page of five results is requested, and the callback
     * receives resultlist or null.
     */
    private void loadDataList(String libid, DataRunnable<InternationalitySearchResp> callback){
        LegislativeInformationSearchReq req = new LegislativeInformationSearchReq();
        req.isadvsearch = "0";
        req.libid = libid;
        req.pagenum = 1;
        req.pagesize = 5;
        RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<InternationalitySearchResp>>>(this){

                    @Override
                    public void onSuccess(Root<CommonResultListResp<InternationalitySearchResp>> root) {
                        if (callback == null){
                            return;
                        }
                        // Both a success without data and an error pass null to the callback, so
                        // the caller's task slot is still marked and the progress dialog can be
                        // hidden after a failure.
                        if (root.data != null){
                            callback.run(root.data.resultlist);
                        }else {
                            callback.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String message, Root<CommonResultListResp<InternationalitySearchResp>> root) {
                        super.onErrorLegacy(code, message, root);
                        if (callback != null){
                            callback.run(null);
                        }
                    }
                });
    }

    public static class InternationalityAdapter extends BaseExpandableAdapter<InternationalityItem, InternationalityItem.Child> {

        public InternationalityAdapter() {
            // v_more is registered as a child-click view, so its taps reach the
            // OnItemChildClickListener set in initAdapter.
            super(R.layout.adapter_internationality_group, R.layout.adapter_internationality_children);
            addChildClickViewIds(R.id.v_more);
        }

        @Override
        protected void bindGroup(View groupView, InternationalityItem item, int groupPosition) {
            AdapterInternationalityGroupBinding binding = AdapterInternationalityGroupBinding.bind(groupView);
            binding.tvGroupName.setText(item.groupName + "(" + item.totalChildCount + ")");
            // Tapping the title toggles only this group and rebinds it with notifyItemChanged;
            // vLine is shown only while the group is collapsed.
            binding.tvGroupName.setOnClickListener(v -> {
                item.setExpand(!item.isExpand());
                notifyItemChanged(groupPosition);
            });

            binding.vLine.setVisibility(item.isExpand() ? View.GONE : View.VISIBLE);
            // The more view appears when the server total is at least the page size of five: a
            // total of 5 shows it and a total of 4 hides it.
            binding.vMore.setVisibility(item.totalChildCount >= 5 ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void onBindChildren(RecyclerView childrenView, InternationalityItem item, int groupPosition) {
            super.onBindChildren(childrenView, item, groupPosition);
            childrenView.setBackgroundResource(R.drawable.shape_corner10_space_bg);
        }

        @Override
        protected void bindChild(RecyclerView childrenView, View childView, InternationalityItem item, int groupPosition, InternationalityItem.Child child, int childPosition) {
            // isLasted is true only for the final child, so that row's divider is hidden.
            bindChild(AdapterInternationalityChildrenBinding.bind(childView), child, childPosition == item.getChildren().size() - 1);
        }

        /**
         * Public and static, so it can be used without an adapter instance; text is set as HTML
         * while content is set as plain text.
         */
        public static void bindChild(AdapterInternationalityChildrenBinding binding, InternationalityItem.Child child, boolean isLasted) {
            binding.tvText.setHtml(child.text);
            binding.tvContent.setText(child.content);
            binding.vLine.setVisibility(isLasted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Group row state: name and libid come from Type, while the server total and the child list
     * are filled by showInternationality. The expansion flag is kept here and toggled by the group
     * title.
     */
    public static class InternationalityItem implements BaseExpandableAdapter.GroupItemEntity<InternationalityItem.Child> {

        private boolean groupIsExpand;

        public String groupName;
        public String libid;
        public int totalChildCount;

        @Override
        public boolean isExpand() {
            return groupIsExpand;
        }

        public void setExpand(boolean expand) {
            groupIsExpand = expand;
        }

        public List<InternationalityItem.Child> children = new ArrayList<>();

        @Override
        public List<InternationalityItem.Child> getChildren() {
            return children;
        }

        /**
         * One result row: gid identifies the document for the content page, text is shown as HTML
         * and content as plain text.
         */
        public static class Child {
            public String gid;
            public String text;
            public String content;
        }
    }

    /**
     * The groups are shown in this order; id is sent as libid and used by valueOfId to map a group
     * back to its constant.
     */
    public enum Type {
        // 国际条约
        gjty("010601", "国际条约"),
        // 国际惯例
        gjgl("010602", "国际惯例"),
        // 司法互助协定
        sfhzxd("010603", "司法互助协定");

        public String id;
        public String desc;

        Type(String id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        /**
         * Linear search over the constants; an id with no match makes get() throw
         * NoSuchElementException.
         */
        public static Type valueOfId(String id){
            return Arrays.stream(Type.values())
                    .filter(type -> TextUtils.equals(type.id, id))
                    .findAny()
                    .get();
        }
    }
}
