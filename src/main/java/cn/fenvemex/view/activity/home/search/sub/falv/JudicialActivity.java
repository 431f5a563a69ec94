/*
 * Searches judicial material by keyword and shows the hits in an expandable list with one group
 * per judicial type. Each search first sends an overall request for the total and the server's
 * searchtype. On a reset it then empties every group and sends one request per group for its first
 * five items. A keyword chip lets the user drop the keyword and search again, and a generation
 * counter discards replies from superseded searches.
 */
package cn.fenvemex.view.activity.home.search.sub.falv;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.api.law_regulations.sfzl.Api;
import cn.fenvemex.http.api.law_regulations.sfzl.JudicialInformationSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.JudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 司法资料Activity
 */
public abstract class JudicialActivity extends GATActivity {

    /**
     * Stays -1 until the first overall reply for this lib succeeds; per-group replies never change
     * it.
     */
    protected int mTotalCount_Judicial = -1;// 当前lib类型下,搜索到的结果总数量
    /**
     * Built once and kept across searches, so the group objects persist; each search only refills
     * their children.
     */
    private JudicialInformationActivity.JudicialInformationAdapter mAdapter;
    /**
     * Set from the overall reply, then sent with every group request and passed to the more
     * screen.
     */
    private String mSearchType;
    private String mKeywords;// 搜索的关键字
    /**
     * Example: search A takes generation 1, and search B takes 2 before A's replies arrive; A's
     * callbacks compare 1 with 2 and return, so B's groups never get A's items.
     */
    private int mSearchGeneration;// 每次搜索递增，用于忽略旧搜索的返回

    /**
     * Returns early unless sf is the current lib, so another lib's chips in the shared flow layout
     * are left in place.
     */
    private void setSearchFilter() {
        if (!isCurrentPage()) {
            return;
        }
        getBinding().firstLineMarginFlowLayout.removeAllItemViews();

        if (EmptyUtils.isNotEmpty(mKeywords)) {
            addFilter(
                    new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords),
                    getBinding().firstLineMarginFlowLayout, v -> {
                        Object tag = v.getTag();
                        if (tag instanceof CheckedFilter) {
                            CheckedFilter checkedFilter = (CheckedFilter) tag;
                            // 点击了删除
                            if (checkedFilter.filed == SearchFilterFieldEnum.keywords) {
                                // Cleared before searching again, so the new request carries no
                                // keyword and no chip is re-added.
                                mKeywords = null;
                            }
                        }
                        // 重新搜索
                        showFaLv_Judicial(true);
                    }
            );
        }
    }

    private void resetFilter() {
        if (!isCurrentPage()) {
            return;
        }
        // 显示第一行筛选条件
        getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
        getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);

        // 重置第一行筛选条件
        setSearchFilter();
    }

    /**
     * When another lib is current the search runs without a reset, so only the total is refreshed
     * for the new keyword; the list and chips stay untouched.
     */
    protected void resetKeywordsFaLv_Judicial(String keyword) {
        mKeywords = keyword;

        // 重新搜索
        showFaLv_Judicial(isCurrentPage());
    }

    /**
     * One expanded, empty group per Type value in enum order, named by desc and keyed by id;
     * children arrive later from the group requests.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new JudicialInformationActivity.JudicialInformationAdapter();
            List<JudicialInformationActivity.JudicialInformationItem> framents = new ArrayList<>();
            JudicialInformationActivity.JudicialInformationItem item;
            for (JudicialInformationActivity.Type type : JudicialInformationActivity.Type.values()) {
                item = new JudicialInformationActivity.JudicialInformationItem();
                item.groupName = type.desc;
                item.libid = type.id;
                item.setExpand(true);
                framents.add(item);
            }
            mAdapter.setNewInstance(framents);

            // 点击子项
            mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
                JudicialInformationActivity.JudicialInformationItem.Child child = (JudicialInformationActivity.JudicialInformationItem.Child) ((JudicialInformationActivity.JudicialInformationItem) mAdapter.getItem(groupPosition)).getChildren().get(childPosition);
                MainBodyWebActivity.openH5(this, child.text, "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=4&id=" + child.gid, child.gid, LibEnum.sf);
            });
            // 点击更多按钮
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Maps the group's libid back to its Type; the keyword goes along as an
                // advanced-search filter only when it is not empty.
                JudicialInformationActivity.JudicialInformationItem item2 = (JudicialInformationActivity.JudicialInformationItem) mAdapter.getItem(position);
                JudicialInformationActivity.Type type2 = JudicialInformationActivity.Type.valueOfId(item2.libid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", type2);
                bundle.putString("searchType", mSearchType);

                // 首页搜索的关键字.
                if (EmptyUtils.isNotEmpty(mKeywords)) {
                    BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
                    param.checkedFilters.add(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords));
                    bundle.putSerializable("key_advance_param", param);
                }

                goActivity(MoreJudicialInformationActivity.class, bundle);
            });
        }
    }

    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.sf;
    }

    /**
     * 搜索司法资料
     */
    public void showFaLv_Judicial(boolean resetFilter) {
        if (mAdapter == null) initAdapter();

        // A reset makes sf current and attaches this adapter; refresh and load-more are off
        // because each group shows a fixed first page.
        if (resetFilter) {
            setCurrentLib(LibEnum.sf);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(false);
            getBinding().smartRecyclerView.setEnableLoadMore(false);
            resetFilter();
        }

        final int searchGen = ++mSearchGeneration;
        // 先搜索总数量，之后再分别加载每一类的数据
        loadDataList(true, true, null, null, realobj -> {
            // Null means a failed call or a reply without data; the old total is kept.
            if (realobj == null) {
                return;
            }
            mTotalCount_Judicial = realobj.total;
            onTotalCountChanged();
            // Without a reset, or if another lib became current or a newer search started before
            // the response arrived, only the total is updated and the groups are left as they are.
            if (!resetFilter || !isCurrentPage() || searchGen != mSearchGeneration) {
                return;
            }

            // 分别加载每一类的数据
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                JudicialInformationActivity.JudicialInformationItem item = mAdapter.getItem(i);
                item.totalChildCount = 0;
                item.children.clear();
                mAdapter.notifyItemChanged(i);

                // Runs after the overall reply stored mSearchType, so every group query uses that
                // searchtype.
                loadDataList(false, false, item.libid, mSearchType, realobj2 -> {
                    // Only the generation is checked, not the current lib, so a group reply may
                    // still fill the adapter after a lib switch.
                    if (realobj2 == null || searchGen != mSearchGeneration) {
                        return;
                    }
                    item.totalChildCount = realobj2.total;
                    if (EmptyUtils.isNotEmpty(realobj2.resultitem)) {
                        // 显示每一类的子资料
                        realobj2.resultitem.forEach(resultitem -> item.children.add(resultitem.asAdapterItem()));
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The overall query sends null libid and searchtype with pagesize 1, since only total and
     * searchtype are read; group queries ask for five rows. The callback gets the result list, or
     * null on missing data or failure.
     */
    private void loadDataList(boolean isFirstParent, boolean saveSearchType, String libid, String searchtype, DataRunnable<JudicialInformationSearchResp> runnable) {
        LegislativeInformationSearchReq req = new LegislativeInformationSearchReq();
        req.isadvsearch = "0";
        req.keyword = mKeywords;
        req.libid = libid;
        req.pagenum = 1; // 每一类都是查第一页
        req.pagesize = isFirstParent ? 1 : 5; // 一类显示5条
        req.searchtype = searchtype;

        RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<JudicialInformationSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<JudicialInformationSearchResp>> root) {
                        if (runnable == null) {
                            return;
                        }
                        // Only the overall query saves searchtype, so group replies cannot replace
                        // the value they were sent with.
                        if (root.data != null) {
                            if (saveSearchType) {
                                mSearchType = root.data.resultlist.searchtype;
                            }
                            runnable.run(root.data.resultlist);
                        } else {
                            runnable.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int errCode, String errorMsg, Root<CommonResultListResp<JudicialInformationSearchResp>> root) {
                        // After the base observer's error handling, callers get null, as they do
                        // for a reply without data.
                        super.onErrorLegacy(errCode, errorMsg, root);
                        if (runnable != null) {
                            runnable.run(null);
                        }
                    }
                });
    }
}
