/*
 * Searches legislative material by keyword the same way the judicial search does, but against the
 * lf lib and its own API, with one list group per legislative type. Its fields are private, so
 * they are separate from the same-named fields of JudicialActivity, and the two searches never
 * share keyword, searchtype, adapter or generation. An overall request fills the total and
 * searchtype. A reset then refills each group with up to five items, and stale replies are dropped
 * by generation.
 */
package cn.fenvemex.view.activity.home.search.sub.falv;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.lfzl.Api;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.LegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 立法资料Activity
 */
public abstract class LegislativeActivity extends JudicialActivity {

    /**
     * -1 until the first overall reply succeeds; later failed searches leave the last value in
     * place.
     */
    protected int mTotalCount_Legislative = -1;// 当前lib类型下,搜索到的结果总数量

    /**
     * Created once; its group objects are reused, and each reset search clears and refills their
     * children.
     */
    private LegislativeInformationActivity.LegislativeInformationAdapter mAdapter;
    /**
     * Null until an overall reply arrives; then used by the group queries and handed to the more
     * screen as searchType.
     */
    private String mSearchType;
    private String mKeywords;// 搜索的关键字
    /**
     * Each call to showFaLv_Legislative takes the next number; a reply whose captured number
     * differs, say 3 against a current 4, is ignored.
     */
    private int mSearchGeneration;// 每次搜索递增，用于忽略旧搜索的返回

    /**
     * Leaves the first flow layout alone unless lf is current, since the layout is shared across
     * libs.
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
                                // Nulling the keyword first makes the following search unfiltered
                                // and leaves the chip row empty.
                                mKeywords = null;
                            }
                        }
                        // 重新搜索
                        showFaLv_Legislative(true);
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
     * Resets the list only if lf is already current; otherwise the new keyword just updates the
     * total in the background.
     */
    protected void resetKeywordsFaLv_Legislative(String keyword) {
        mKeywords = keyword;

        // 重新搜索
        showFaLv_Legislative(isCurrentPage());
    }

    /**
     * Builds one expanded group per Type value in enum order, named by desc, with libid taken from
     * id and no children yet.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new LegislativeInformationActivity.LegislativeInformationAdapter();
            List<LegislativeInformationActivity.LegislativeInformationItem> framents = new ArrayList<>();
            LegislativeInformationActivity.LegislativeInformationItem item;
            for (LegislativeInformationActivity.Type type : LegislativeInformationActivity.Type.values()) {
                item = new LegislativeInformationActivity.LegislativeInformationItem();
                item.groupName = type.desc;
                item.libid = type.id;
                item.setExpand(true);
                framents.add(item);
            }
            mAdapter.setNewInstance(framents);

            // 点击子项
            mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
                LegislativeInformationActivity.LegislativeInformationItem.Child child = (LegislativeInformationActivity.LegislativeInformationItem.Child) ((LegislativeInformationActivity.LegislativeInformationItem) mAdapter.getItem(groupPosition)).getChildren().get(childPosition);
                // Opens the child's content page by its gid, marked with the lf lib.
                MainBodyWebActivity.openH5(this, child.text, "https://m-v2.fenvemex.cn/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=3&id=" + child.gid, child.gid, LibEnum.lf);
            });
            // 点击更多按钮
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only the v_more view reacts; other clickable child views of the group do nothing
                // here.
                if (view.getId() == R.id.v_more) {
                    LegislativeInformationActivity.LegislativeInformationItem item2 = (LegislativeInformationActivity.LegislativeInformationItem) mAdapter.getItem(position);
                    LegislativeInformationActivity.Type type2 = LegislativeInformationActivity.Type.valueOfId(item2.libid);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", type2);
                    bundle.putString("searchType", mSearchType);

                    // 首页搜索的关键字.
                    if (EmptyUtils.isNotEmpty(mKeywords)) {
                        BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
                        param.checkedFilters.add(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords));
                        bundle.putSerializable("key_advance_param", param);
                    }

                    goActivity(MoreLegislativeInformationActivity.class, bundle);
                }
            });
        }
    }

    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.lf;
    }

    /**
     * 搜索立法资料
     */
    public void showFaLv_Legislative(boolean resetFilter) {
        if (mAdapter == null) initAdapter();

        // On reset lf becomes current, and the list shows this adapter with refresh and load-more
        // off.
        if (resetFilter) {
            setCurrentLib(LibEnum.lf);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(false);
            getBinding().smartRecyclerView.setEnableLoadMore(false);
            resetFilter();
        }

        final int searchGen = ++mSearchGeneration;
        // 先搜索总数量，之后再分别加载每一类的数据
        loadDataList(true, true, null, null, realobj -> {
            // On failure or missing data the previous total and the groups stay as they were.
            if (realobj == null) {
                return;
            }
            mTotalCount_Legislative = realobj.total;
            onTotalCountChanged();
            // Without a reset, after the user has moved to another lib, or once a newer search has
            // started, only the total changes.
            if (!resetFilter || !isCurrentPage() || searchGen != mSearchGeneration) {
                return;
            }

            // 分别加载每一类的数据
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                LegislativeInformationActivity.LegislativeInformationItem item = mAdapter.getItem(i);
                item.totalChildCount = 0;
                item.children.clear();
                mAdapter.notifyItemChanged(i);

                loadDataList(false, false, item.libid, mSearchType, realobj2 -> {
                    // The generation check drops replies from an older search; the current lib is
                    // not checked, so a late reply still fills the groups.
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
     * With isFirstParent only total and searchtype are needed, so one row is requested; otherwise
     * the first five rows of the given group. The callback receives the result list, or null when
     * data is absent or the request fails.
     */
    private void loadDataList(boolean isFirstParent, boolean saveSearchType, String libid, String searchtype, DataRunnable<LegislativeInformationSearchResp> runnable) {
        LegislativeInformationSearchReq req = new LegislativeInformationSearchReq();
        req.isadvsearch = "0";
        req.keyword = mKeywords;
        req.libid = libid;
        req.pagenum = 1; // 每一类都是查第一页
        req.pagesize = isFirstParent ? 1 : 5; // 一类显示5条
        req.searchtype = searchtype;

        RetrofitManager.getInstance().create(Api.class).search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<LegislativeInformationSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<LegislativeInformationSearchResp>> root) {
                        if (runnable == null) {
                            return;
                        }
                        if (root.data != null) {
                            // Only the overall query stores searchtype, so the group queries keep
                            // the value they were sent with.
                            if (saveSearchType) {
                                mSearchType = root.data.resultlist.searchtype;
                            }
                            runnable.run(root.data.resultlist);
                        } else {
                            runnable.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int errCode, String errorMsg, Root<CommonResultListResp<LegislativeInformationSearchResp>> root) {
                        // The caller then gets null, handled like a reply without data.
                        super.onErrorLegacy(errCode, errorMsg, root);
                        if (runnable != null) {
                            runnable.run(null);
                        }
                    }
                });
    }
}
