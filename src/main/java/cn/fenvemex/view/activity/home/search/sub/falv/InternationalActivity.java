/*
 * Searches the international treaty library with one keyword and shows the hits as an expandable
 * list with one group per InternationalityActivity.Type, keyed by libid. showFaLv_International
 * sends one count-only request with no libid. Its reply sets mTotalCount_International and saves
 * mSearchType. When the filter is enabled and gjty is current, it then clears each group and
 * requests five rows for that group's libid. Each search takes a new mSearchGeneration value, and
 * a callback acts only when its captured value still matches the current one, so replies from an
 * older search are dropped.
 */
package cn.fenvemex.view.activity.home.search.sub.falv;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gjf.Api;
import cn.fenvemex.http.api.law_regulations.gjf.InternationalitySearchResp;
import cn.fenvemex.http.api.law_regulations.lfzl.LegislativeInformationSearchReq;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.InternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.InternationalityActivity.Type;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.search.sub.CaiPanSearchResultActivity;
import cn.fenvemex.view.widget.OnTotalCountChangedListener;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

// 国际条约
public abstract class InternationalActivity extends CaiPanSearchResultActivity implements OnTotalCountChangedListener {
    /**
     * Overall treaty hit count from the latest count reply; -1 until the first reply with data.
     */
    protected int mTotalCount_International = -1;
    private String mKeywords;
    private InternationalityActivity.InternationalityAdapter mAdapter;
    private String mSearchType;
    private int mSearchGeneration;// 每次搜索递增，用于忽略旧搜索的返回

    /**
     * Rebuilds the first filter row with one keyword chip; tapping the chip clears the keyword and
     * runs the search again with the filter enabled.
     */
    private void setSearchFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.removeAllItemViews();
            if (EmptyUtils.isNotEmpty(mKeywords)) {
                addFilter(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords), getBinding().firstLineMarginFlowLayout, v -> {
                    Object tag = v.getTag();
                    if (tag instanceof CheckedFilter) {
                        // 1、移除掉关键字过滤器
                        if (((CheckedFilter) tag).filed == SearchFilterFieldEnum.keywords) {
                            mKeywords = null;
                        }
                    }

                    // 重新加载列表数据
                showFaLv_International(true);
            });
        }
    }
}

/**
 * Shows the first filter row and hides the second, then fills the first, only while gjty is
 * current.
 */
private void resetFilter() {
    if (isCurrentPage()) {
        getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
        getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);

        setSearchFilter();
    }
}

/**
 * When this library is not shown, only the total is refreshed; groups are refilled only when the
 * filter is enabled.
 */
protected void resetKeywordsFaLv_International(String keywords) {

    mKeywords = keywords;

    showFaLv_International(isCurrentPage());
}

/**
 * Builds the adapter once, with one expanded group per Type; each group keeps its Type id as libid
 * for requests and for the "more" screen.
 */
private void initAdapter() {
    if (mAdapter == null) {
        mAdapter = new InternationalityActivity.InternationalityAdapter();
        List<InternationalityActivity.InternationalityItem> items = new ArrayList<>();
        for (Type type : Type.values()) {
            InternationalityActivity.InternationalityItem item = new InternationalityActivity.InternationalityItem();
            item.groupName = type.desc;
            item.libid = type.id;
            item.setExpand(true);
            items.add(item);
        }
        mAdapter.setNewInstance(items);
        // A row tap opens the treaty detail page, built from a fixed address with the row's gid as
        // id and flfgType=8, under the gjty library.
        mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
            InternationalityActivity.InternationalityItem.Child child = (InternationalityActivity.InternationalityItem.Child) mAdapter.getItem(groupPosition).getChildren().get(childPosition);

            MainBodyWebActivity.openH5(this, child.text,
                    "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?"
                            + "app=1&flfgType=8&id="
                            + child.gid,
                    child.gid, LibEnum.gjty);
        });
        // The tapped group's "more" view opens the full list for that Type, with the shared
        // searchType and, if present, the keyword as an advanced-search filter.
        mAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            ViewClickDelayUtil.clickDelay(view1);

            // valueOfId turns the stored libid back into the Type object put in the bundle.
            Type type = Type.valueOfId(mAdapter.getItem(position).libid);
            Bundle bd = new Bundle();
            bd.putSerializable("type", type);
            bd.putString("searchType", mSearchType);

            // 加入高级检索的条件
            if (EmptyUtils.isNotEmpty(mKeywords)) {
                BaseAdvanceSearchActivity.SearchParam sp = new BaseAdvanceSearchActivity.SearchParam();
                sp.checkedFilters.add(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords));
                bd.putSerializable("key_advance_param", sp);
            }

            goActivity(MoreInternationalityActivity.class, bd);
        });
    }
}

/**
 * This search library counts as shown only while the current library is gjty.
 */
private boolean isCurrentPage() {
    return getCurrentLib() == LibEnum.gjty;
}

/**
 * enableFilter makes gjty current, binds this adapter with refresh and load-more off, and rebuilds
 * the filter row before the search starts.
 */
public void showFaLv_International(boolean enableFilter) {
    if (mAdapter == null) {
        initAdapter();
    }

    // 重新加载搜索分类
    if (enableFilter) {
        setCurrentLib(LibEnum.gjty);

        getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
        getBinding().smartRecyclerView.setEnableRefresh(false);
        getBinding().smartRecyclerView.setEnableLoadMore(false);

        // 重构条件
        resetFilter();
    }

    // Each call takes a new generation. Example: a search runs as 1, the keyword changes and the
    // next search runs as 2, so rows arriving for search 1 fail the check and are dropped.
    final int searchGen = ++mSearchGeneration;
    // 总数，以及各个列表的总数
    loadDataList(true, true, null, null, resp -> {
        // A null reply, from an error or missing data, leaves both the total and the groups as
        // they were.
        if (resp != null) {
            mTotalCount_International = resp.total;
            onTotalCountChanged();

            // 各个列表的相关数据
            if (enableFilter) {
                // Groups are reloaded only if this library is still shown and no newer search has
                // started while the count was loading.
                if (isCurrentPage() && searchGen == mSearchGeneration) {
                    for (int i = 0; i < mAdapter.getItemCount(); i ++) {
                        InternationalityActivity.InternationalityItem item = mAdapter.getItem(i);

                        // Each group is cleared before its request, since the callback below adds
                        // rows and does not clear them.
                        item.totalChildCount = 0;
                        item.children.clear();

                        mAdapter.notifyItemChanged(i);

                        // The group request sends this group's libid and the searchtype just saved
                        // by the count reply; it does not save a searchtype itself.
                        loadDataList(false, false, item.libid, mSearchType, resp1 -> {
                            // Checks the generation again, because a newer search may have started
                            // while this group request was loading.
                            if (resp1 != null && searchGen == mSearchGeneration) {
                                item.totalChildCount = resp1.total;
                                if (EmptyUtils.isNotEmpty(resp1.resultitem)) {
                                    resp1.resultitem.forEach(temp -> {
                                        item.children.add(temp.asAdapterItem());
                                    });
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        }
    });
}

/**
 * libid limits the search to one group, and null means the whole library. countOnly asks for a
 * single row because only total is needed; otherwise it asks for five. needSearchType saves the
 * reply's searchtype into mSearchType.
 */
private void loadDataList(boolean countOnly, boolean needSearchType, String libid, String searchtype, DataRunnable<InternationalitySearchResp> dataRunnable) {
    LegislativeInformationSearchReq req = new LegislativeInformationSearchReq();
    req.keyword = mKeywords;
    req.isadvsearch = "0";
    req.libid = libid;

    // 查询数据
    req.pagenum = 1;
    // Example: the count request sends pagesize 1, and each group request sends pagesize 5, both
    // at pagenum 1.
    req.pagesize = countOnly ? 1 : 5;
    req.searchtype = searchtype;

    RetrofitManager.getInstance()
            .create(Api.class).search(RequestBodyBuilder.build(req))
            .compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<CommonResultListResp<InternationalitySearchResp>>>(this) {
        @Override
        public void onSuccess(final Root<CommonResultListResp<InternationalitySearchResp>> root) {
            // With no callback the reply is ignored, and mSearchType is not updated either.
            if (dataRunnable == null) {
                return;
            }

            // A reply without data is passed on as null, which callers treat as no result.
            if (root.data != null) {
                if (needSearchType) {
                    // Only the count request saves searchtype, so every group request and the
                    // "more" screen use the one from the latest count reply.
                    mSearchType = root.data.resultlist.searchtype;
                }

                dataRunnable.run(root.data.resultlist);
            }
            else {
                dataRunnable.run(null);
            }
        }

        @Override
        public void onErrorLegacy(int status, String msg, Root<CommonResultListResp<InternationalitySearchResp>> root) {
            super.onErrorLegacy(status, msg, root);

            // After the base error handling, the callback gets null, so callers skip updating the
            // total and the groups.
            if (dataRunnable != null) {
                dataRunnable.run(null);
            }
        }
    });
}
}
