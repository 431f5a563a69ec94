/*
 * Searches three regional law libraries (the Hong Kong, Macau and Taiwan values of Type) with one
 * keyword and shows the hits as an expandable list with one group per region. showFaLv_GAT clears
 * the groups, marks the three region counts as pending (-1) and sends one count-only request per
 * region. Each reply records that region's total and calls onGatCountChanged. The reply that fills
 * the last pending count sums the three into mTotalCount_GAT and, while the xgk library is
 * current, requests five rows per region to fill the groups. The count replies also save each
 * region's searchtype, which the row requests and the "more" screen then reuse; mKeywords feeds
 * the filter chip, every request and the "more" bundle.
 */
package cn.fenvemex.view.activity.home.search.sub.falv;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.law_regulations.gat.Api;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanSearchReq;
import cn.fenvemex.http.api.law_regulations.gat.HongkongMacauTaiwanSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity.HongkongMacauTaiwanAdapter;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity.HongkongMacauTaiwanItem;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity.Type;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

// 港澳台法律
public abstract class GATActivity extends InternationalActivity {

    /**
     * Combined hit count for the three regions; -1 until onGatCountChanged has summed three known
     * counts.
     */
    protected int mTotalCount_GAT = -1;
    /**
     * Per-region counts: -1 means that region's count request is still pending, and any value of 0
     * or more is a known total (failed requests are stored as 0).
     */
    private int mTotalCount_hk = 0;
    private int mTotalCount_am = 0;
    private int mTotalCount_tw = 0;
    private String mKeywords;
    private HongkongMacauTaiwanAdapter mAdapter;
    /**
     * searchtype values saved from the count replies, one per region, and sent again with that
     * region's row request and its "more" screen.
     */
    private String mHkSearchType;
    private String mAmSearchType;
    private String mTwSearchType;

    /**
     * Builds the adapter once, with one expanded group per Type in declaration order, so group
     * index i always belongs to Type.values()[i]; onGatCountChanged relies on this when it updates
     * groups by index.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new HongkongMacauTaiwanAdapter();
            List<HongkongMacauTaiwanItem> items = new ArrayList<>();
            for (Type type : Type.values()) {
                HongkongMacauTaiwanItem item = new HongkongMacauTaiwanItem();
                item.groupName = type.desc;
                item.type = type;
                item.setExpand(true);
                items.add(item);
            }
            mAdapter.setNewInstance(items);
            // A row tap opens its detail page; the region picks both the flfgType value in the
            // page address and the LibEnum handed to MainBodyWebActivity.
            mAdapter.setOnChildItemClickListener((adapter, view, childPosition, groupPosition) -> {
                Type type = mAdapter.getItem(groupPosition).type;
                HongkongMacauTaiwanItem.Child child = (HongkongMacauTaiwanItem.Child) mAdapter.getItem(groupPosition).getChildren().get(childPosition);
                String title = child.text;
                String url = null;
                LibEnum libEnum = null;
                // 香港
                if (type == Type.Hongkong) {
                    // Same page address for all three regions except flfgType; the row's gid is
                    // added as the id.
                    url = "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?"
                            + "app=1&flfgType=5&id="
                            + child.gid;
                    libEnum = LibEnum.xgk;
                }
                // 澳门
                else if (type == Type.Macau) {
                    url = "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?"
                            + "app=1&flfgType=6&id="
                            + child.gid;
                    libEnum = LibEnum.amk;
                }
                // 台湾
                else if (type == Type.Taiwan) {
                    url = "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?"
                            + "app=1&flfgType=7&id="
                            + child.gid;
                    libEnum = LibEnum.twk;
                }
                // gid is passed both inside the address and as its own argument.
                MainBodyWebActivity.openH5(this, title, url, child.gid, libEnum);
            });
            // Only the group's v_more view reacts; it opens the full list for that region with the
            // region's saved searchType.
            mAdapter.setOnItemChildClickListener((adapter1, view12, position) -> {
                if (view12.getId() == R.id.v_more) {
                    HongkongMacauTaiwanItem item = mAdapter.getItem(position);
                    Bundle bd = new Bundle();
                    bd.putSerializable("type", item.type);

                    // searchType may still be null here if the region's count reply has not
                    // arrived or carried no data.
                    if (item.type == Type.Hongkong) {
                        bd.putString("searchType", mHkSearchType);
                    }
                    else if (item.type == Type.Macau) {
                        bd.putString("searchType", mAmSearchType);
                    }
                    else if (item.type == Type.Taiwan) {
                        bd.putString("searchType", mTwSearchType);
                    }

                    // 加入高级检索的条件
                    if (EmptyUtils.isNotEmpty(mKeywords)) {
                        // The keyword is passed as a keyword CheckedFilter inside an
                        // advanced-search param, so the "more" screen starts with the same search.
                        BaseAdvanceSearchActivity.SearchParam sp = new BaseAdvanceSearchActivity.SearchParam();
                        sp.checkedFilters.add(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords));
                        bd.putSerializable("key_advance_param", sp);
                    }

                    goActivity(MoreHongkongMacauTaiwanActivity.class, bd);
                }
            });
        }
    }

    /**
     * Runs after each count reply and does nothing while any region is still -1. Example: hk=12,
     * am=-1, tw=3 waits; when am arrives as 0, the total becomes 12+0+3=15.
     */
    private void onGatCountChanged() {
        if (isRealCount(mTotalCount_hk) && isRealCount(mTotalCount_am) && isRealCount(mTotalCount_tw)) {
            mTotalCount_GAT = realCount(mTotalCount_hk) + realCount(mTotalCount_am) + realCount(mTotalCount_tw);
            onTotalCountChanged();
            // Rows are only requested while this library is shown, so a keyword change made from
            // another tab only refreshes the total.
            if (isCurrentPage()) {
                // 查询三个列表的数据
                for (int i = 0; i < HongkongMacauTaiwanActivity.Type.values().length; i ++) {
                    // The group index i and the Type stay paired because initAdapter builds the
                    // groups in the same Type order.
                    final HongkongMacauTaiwanActivity.Type type = HongkongMacauTaiwanActivity.Type.values()[i];

                    String searchType = null;
                    if (type == Type.Hongkong) {
                        searchType = mHkSearchType;
                    }
                    else if (type == Type.Macau) {
                        searchType = mAmSearchType;
                    }
                    else if (type == Type.Taiwan) {
                        searchType = mTwSearchType;
                    }

                    // Copied into a final local so the callback can update the right group.
                    final int index = i;
                    // This request asks for five rows with the region's saved searchtype and does
                    // not overwrite that searchtype.
                    loadDataList(false, false, type, searchType, resp -> {
                        if (resp != null) {
                            HongkongMacauTaiwanItem item = mAdapter.getItem(index);
                            item.totalChildCount = resp.total;
                            // With an empty result the group keeps the children that showFaLv_GAT
                            // already cleared, so it shows no rows; only its count is set.
                            if (EmptyUtils.isNotEmpty(resp.resultitem)) {
                                if (item.children == null) {
                                    item.children = new ArrayList<>();
                                }
                                item.children.clear();
                                // The group's old rows are replaced by the converted result items.
                                resp.resultitem.forEach(temp -> item.children.add(temp.asAdapterItem()));
                            }
                            mAdapter.notifyItemChanged(index);
                        }
                    });
                }
            }
        }
    }

    /**
     * Turns a pending count (-1) into 0 so it cannot lower the sum.
     */
    private int realCount(int count) {
        if (!isRealCount(count)) {
            return 0;
        }
        return count;
    }

    /**
     * This search library counts as shown only while the current library is xgk.
     */
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.xgk;
    }

    /**
     * Rebuilds the first filter row with a single chip for the current keyword; with no keyword
     * the row is left empty.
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
                            // Tapping the chip clears the keyword, and the search then runs again
                            // without it.
                            mKeywords = null;
                        }
                    }

                    // 重新加载列表数据
                    showFaLv_GAT(true);
                });
            }
        }
    }

    private void resetFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);

            setSearchFilter();
        }
    }

    /**
     * The filter row and adapter binding are only rebuilt when this library is shown, but the
     * counts are requested again either way.
     */
    protected void resetKeywordsFaLv_GAT(String keywords) {

        mKeywords = keywords;

        showFaLv_GAT(isCurrentPage());
    }

    /**
     * enableFilter makes this library the current one and binds its adapter. The per-region counts
     * are then reset and requested again, whatever the flag.
     */
    public void showFaLv_GAT(boolean enableFilter) {
        if (mAdapter == null) {
            initAdapter();
        }

        // 重新加载搜索分类
        if (enableFilter) {
            // Must come before resetFilter, because resetFilter and setSearchFilter only act while
            // xgk is current.
            setCurrentLib(LibEnum.xgk);

            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            // Refresh and load-more are turned off because each group shows at most five rows; the
            // full list is on the "more" screen.
            getBinding().smartRecyclerView.setEnableRefresh(false);
            getBinding().smartRecyclerView.setEnableLoadMore(false);

            // 重构条件
            resetFilter();
        }

        // 清空原来之前显示的列表数据
        for (int i = 0; i < mAdapter.getItemCount(); i ++) {
            // Clears the old rows before the new counts arrive, so results from the last search
            // are not shown under the new keyword.
            mAdapter.getItem(i).totalChildCount = 0;
            mAdapter.getItem(i).children.clear();
        }
        mAdapter.notifyDataSetChanged();

        // Marking all three counts pending makes onGatCountChanged wait for all three new replies
        // before it sums them or loads rows.
        mTotalCount_tw = -1;
        mTotalCount_am = -1;
        mTotalCount_hk = -1;

        // 统计总数，以及三个列表的总数
        for (int i = 0; i < HongkongMacauTaiwanActivity.Type.values().length; i ++) {
            // Each region gets one count-only request (page size 1); no searchtype is sent, and
            // the reply's searchtype is saved.
            final HongkongMacauTaiwanActivity.Type type = HongkongMacauTaiwanActivity.Type.values()[i];
            // 这一步可以获取到对应 港澳台 的总数
            loadDataList(true, true, type, null, resp -> {
                // A reply with no data, or a failed request, counts as 0 hits, so one failed
                // region still lets the total be computed.
                if (resp != null) {
                    if (type == Type.Hongkong) {
                        mTotalCount_hk = resp.total;
                    }
                    else if (type == Type.Macau) {
                        mTotalCount_am = resp.total;
                    }
                    else if (type == Type.Taiwan) {
                        mTotalCount_tw = resp.total;
                    }
                }
                else {
                    if (type == Type.Hongkong) {
                        mTotalCount_hk = 0;
                    }
                    else if (type == Type.Macau) {
                        mTotalCount_am = 0;
                    }
                    else if (type == Type.Taiwan) {
                        mTotalCount_tw = 0;
                    }
                }
                // Called after every reply; only the reply that fills the last pending count goes
                // past the check.
                onGatCountChanged();
            });
        }
    }

    /**
     * Zero counts as a real count; only negative values (-1) mean pending.
     */
    private boolean isRealCount(int count) {
        return count >= 0;
    }

    /**
     * countOnly asks for a single row because only total is needed; otherwise it asks for the
     * first five rows. needSearchType saves the reply's searchtype for the given region. type
     * picks one of three endpoints.
     */
    private void loadDataList(boolean countOnly, boolean needSearchType, Type type, String searchtype, DataRunnable<HongkongMacauTaiwanSearchResp> dataRunnable) {
        HongkongMacauTaiwanSearchReq req = new HongkongMacauTaiwanSearchReq();
        req.keyword = mKeywords;
        req.isadvsearch = "0";

        // 查询数据
        req.pagenum = 1;
        // Example: a count request asks for pagenum 1 with pagesize 1, and a group request asks
        // for pagenum 1 with pagesize 5.
        req.pagesize = countOnly ? 1 : 5;
        req.searchtype = searchtype;

        // The endpoint is chosen by region: xgkSearchData, amkSearchData or twkSearchData.
        Api api = RetrofitManager.getInstance().create(Api.class);
        (type == Type.Hongkong ? api.xgkSearchData(RequestBodyBuilder.build(req))
                : type == Type.Macau ? api.amkSearchData(RequestBodyBuilder.build(req))
                : type == Type.Taiwan ? api.twkSearchData(RequestBodyBuilder.build(req))
                : null).compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>>(this) {
            @Override
            public void onSuccess(final Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>> root) {
                // With no callback the reply is ignored, and the searchtype is not saved either.
                if (dataRunnable == null) {
                    return;
                }

                // A reply without data is passed on as null, which callers treat like a failure.
                if (root.data != null) {
                    // searchtype is read from resultlist, and only for count requests.
                    if (needSearchType) {
                        if (type == Type.Hongkong) {
                            mHkSearchType = root.data.resultlist.searchtype;
                        }
                        else if (type == Type.Macau) {
                            mAmSearchType = root.data.resultlist.searchtype;
                        }
                        else if (type == Type.Taiwan) {
                            mTwSearchType = root.data.resultlist.searchtype;
                        }
                    }

                    // The callback gets the region's result list, which holds the total and result
                    // items.
                    dataRunnable.run(root.data.resultlist);
                }
                else {
                    dataRunnable.run(null);
                }
            }

            @Override
            public void onErrorLegacy(int status, String msg, Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>> root) {
                super.onErrorLegacy(status, msg, root);

                // After the base error handling, the callback still gets null, so the count stops
                // being pending and becomes 0.
                if (dataRunnable != null) {
                    dataRunnable.run(null);
                }
            }
        });
    }
}
