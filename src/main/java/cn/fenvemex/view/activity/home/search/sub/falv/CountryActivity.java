/*
 * Shows grouped search results for one legal library (LibEnum.zyfl) in the shared
 * smartRecyclerView. showFaLv_Country first sends a one-row search to get the total and cache the
 * search type. When this library is the visible one, it then sends one five-row search per group
 * built from CountryLawActivity.Type, and marks the rows that have related documents through
 * loadHasFiles. It also starts one quote-count request per row. mKeywords and mSearchType feed
 * every request and the "more" screen, while statute counts and related documents load only when
 * their tab is clicked.
 */
package cn.fenvemex.view.activity.home.search.sub.falv;

import android.os.Bundle;
import android.view.View;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.LawRegulationsItem;
import cn.fenvemex.entity.QuoteStatisticsItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.GetDataReq;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.api.law_regulations.gjfl.Api;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawGetXgResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawQuoteLinkResp;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawSearchReq;
import cn.fenvemex.http.api.law_regulations.gjfl.CountryLawSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.CountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.LawRegulationsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

import org.xml.sax.Attributes;

/**
 * 国家法律分类
 */
public abstract class CountryActivity extends LocalActivity {
    /**
     * Created lazily by initAdapter on the first showFaLv_Country call; holds one group item per
     * CountryLawActivity.Type whose children are replaced on each refill.
     */
    private LawRegulationsAdapter mAdapter = null;
    private String mKeywords; //搜索关键字
    /**
     * Set from the top-level reply (isCacheType true), then reused by every group request and
     * passed to MoreCountryLawActivity; null until the first successful top-level search.
     */
    private String mSearchType;
    /**
     * Total hits from the last top-level search, -1 until a reply arrives; onTotalCountChanged is
     * called after each update so subclasses can read it.
     */
    protected int mTotalCount_Country = -1;
    /**
     * Child callbacks capture the value when they start and drop their reply if it has moved on,
     * e.g. a refill started as generation 3 ignores late replies captured as 2.
     */
    private int mGroupLoadGeneration = 0; //每次重新填充分组时递增
    /**
     * Handed to the adapter by reference in initAdapter, so loadShiXiaoDirectory clears and
     * refills this same list; assigning a new list here would leave the adapter reading the old
     * one.
     */
    private List<DictionaryEntity> mShiXiaoDirectory = new ArrayList<>();  //失效类型字典表

    //判断当前数据渲染模块
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.zyfl;
    }

    /**
     * Rebuilds the first filter row from empty, so at most one keyword chip is shown; tapping it
     * clears mKeywords when its field is keywords and reruns showFaLv_Country(true), which redraws
     * the row without the chip.
     */
    private void setSearchFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.removeAllItemViews();
            if (EmptyUtils.isNotEmpty(this.mKeywords)) {
                CheckedFilter checkedFilter = new CheckedFilter(null, this.mKeywords, SearchFilterFieldEnum.keywords);
                addFilter(checkedFilter, getBinding().firstLineMarginFlowLayout, v -> {
                    Object tag = v.getTag();
                    if (tag instanceof CheckedFilter) {
                        CheckedFilter filter = (CheckedFilter) tag;
                        if (filter.filed == SearchFilterFieldEnum.keywords) {
                            this.mKeywords = null;
                        }
                    }
                    showFaLv_Country(true);
                });
            }
        }
    }


    /**
     * Shows the first filter row, hides the second and refills the first; does nothing while
     * another library is current.
     */
    private void resetFilter() {
        if (isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);
            setSearchFilter();
        }
    }

    /**
     * The total count is refreshed in every case, but groups are refilled only if zyfl is already
     * the current library.
     */
    protected void resetKeywordsFaLv_Country(String keywords) {
        this.mKeywords = keywords;
        showFaLv_Country(isCurrentPage());
    }

    /**
     * When currentPage is false only the total is refreshed, so another library's page can show
     * this count without switching the list to this adapter.
     */
    protected void showFaLv_Country(boolean currentPage) {
        if (this.mAdapter == null) {
            initAdapter();
        }
        if (currentPage) {
            setCurrentLib(LibEnum.zyfl);
            getBinding().smartRecyclerView.getContentView().setAdapter(this.mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(false);
            getBinding().smartRecyclerView.setEnableLoadMore(false);
            resetFilter();
        }
        // The top-level request (pagesize 1, libid null) is used only for resp.total and to cache
        // mSearchType; group requests start in its callback, so they always run with the search
        // type from this reply.
        loadDataList(true, true, null, null, resp -> {
            if (resp != null) {
                this.mTotalCount_Country = resp.total;
                onTotalCountChanged();
                if (currentPage) {
                    if (isCurrentPage()) {
                        // A new generation is taken before the groups are cleared, so replies
                        // still in flight from an earlier refill fail the check below.
                        final int generation = ++this.mGroupLoadGeneration;
                        for (int i = 0; i < this.mAdapter.getItemCount(); i++) {
                            final LawRegulationsItem groupItem = this.mAdapter.getItem(i);
                            // Groups are emptied and redrawn at once so old rows vanish while the
                            // new requests are pending.
                            groupItem.totalChildCount = 0;
                            groupItem.children.clear();
                            this.mAdapter.notifyItemChanged(i);

                            // A non-null libid routes the reply through loadHasFiles, so each
                            // result already carries showRelatedDocuments when asAdapterItem
                            // converts it.
                            loadDataList(false, false, groupItem.libid, mSearchType, childResp -> {
                                if (childResp != null && generation == this.mGroupLoadGeneration) {
                                    groupItem.totalChildCount = childResp.total;
                                    if (EmptyUtils.isNotEmpty(childResp.resultitem)) {
                                        childResp.resultitem.forEach(resultItem -> {
                                            final LawRegulationsItem.Child childItem = resultItem.asAdapterItem();
                                            groupItem.children.add(childItem);
                                            // One quote-count request per row, e.g. three groups
                                            // of five rows start fifteen extra requests.
                                            loadQuoteData(childItem);
                                        });
                                        this.mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        // The directory used by the adapter is fetched only when this library is being shown.
        if (currentPage) {
            loadShiXiaoDirectory();
        }
    }

    /**
     * Builds one expanded group per CountryLawActivity.Type value in enum order, with desc as
     * header and id as libid; onItemChildClick maps a group back to its Type through that libid.
     */
    private void initAdapter() {
        List<LawRegulationsItem> list = new ArrayList<>();
        for (CountryLawActivity.Type type : CountryLawActivity.Type.values()) {
            LawRegulationsItem item = new LawRegulationsItem();
            item.groupName = type.desc;
            item.libid = type.id;
            item.setExpand(true);
            list.add(item);
        }
        this.mAdapter = new LawRegulationsAdapter();
        // The content page is opened by the row's gid, with the row text as title.
        this.mAdapter.setOnChildItemClickListener((adapter, childView, childPosition, groupPosition) -> {
            final LawRegulationsItem.Child dataChild = this.mAdapter.getItem(groupPosition).getChildren().get(childPosition);
            final String url = "https://m.lawapp.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + dataChild.gid;
            MainBodyWebActivity.openH5(this, dataChild.text, url, dataChild.gid, LibEnum.zyfl);
        });
        this.mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // This is the same list instance that loadShiXiaoDirectory fills later.
        this.mAdapter.setShiXiaoDirectory(mShiXiaoDirectory);
        this.mAdapter.setNewInstance(list);
        this.mAdapter.setOnSubChildItemClickListener(new LawRegulationsAdapter.OnSubChildItemClickListener() {
            @Override
            public void onDirClick(LawRegulationsItem.Child dataChild, String hidden) {
                // The anchor from the clicked directory entry is appended as maodian, so the same
                // document page opens at that section.
                final String url = "https://m.lawapp.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + dataChild.gid + "&maodian=" + hidden;
                MainBodyWebActivity.openH5(CountryActivity.this, dataChild.text, url, dataChild.gid, LibEnum.zyfl);
            }

            @Override
            public void onQuoteClick(LawRegulationsItem.Child dataChild, String href, Attributes attributes) {
                System.out.println("app.log: 引用统计点击# ------------------------");
                System.out.println("app.log: 引用统计点击# dataChild.text=" + dataChild.text);
                System.out.println("app.log: 引用统计点击# href=" + href);
                if (EmptyUtils.isNotNull(attributes)) {
                    for (int i = 0; i < attributes.getLength(); i++) {
                        System.out.println("app.log: 点击链接# " + attributes.getQName(i) + "=" + attributes.getValue(i));
                    }
                }

                // Placeholders are replaced in turn: gid from the row, anli from statuteGidCount
                // (empty when not loaded yet), and titletype from the href prefix checked below.
                String url = "https://m.lawapp.example/page_other/other/link?titletype=%titleType%&gid=%gid%&tiao=0&anli=%anli%";
                url = url.replace("%gid%", dataChild.gid)
                        .replace("%anli%", dataChild.statuteGidCount == null ? "" : dataChild.statuteGidCount);
                if (href.startsWith("link.anli.html?count=")) { // 判断跳转类型是案例
                    url = url.replace("%titleType%", "案例");
                } else { // 如果不是案例，则跳转国家法律
                    url = url.replace("%titleType%", "国家法律");
                }

                WebViewActivity.open(CountryActivity.this, dataChild.text, url);
            }

            @Override
            public void onQuoteTabClick(int groupPosition, int position) {
                LawRegulationsItem.Child dataChild = mAdapter.getItem(groupPosition).getChildren().get(position);
                if (dataChild.statuteGidCount == null) {
                    getStatuteGidCount(dataChild, groupPosition, position);
                }
            }

            @Override
            public void onRelatedDocumentsTabClick(int groupPosition, int position) {
                LawRegulationsItem.Child dataChild = mAdapter.getItem(groupPosition).getChildren().get(position);
                if (dataChild.relatedDocumentsList == null) {
                    getRelatedDocumentsList(dataChild, groupPosition, position);
                }
            }

            @Override
            public void onRelatedDocumentClick(CountryLawGetXgResp.RelatedDocument relatedDocument) {
                relatedDocument.openDetail(CountryActivity.this);
            }
        });
    }

    /**
     * Opens the "more" screen for the tapped group with the cached searchType; the keyword is
     * passed as a keywords filter only when non-empty, so the new screen starts with the same
     * query.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == cn.fenvemex.R.id.v_more) {
                final CountryLawActivity.Type type = CountryLawActivity.Type.valueOfId(mAdapter.getItem(position).libid);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("type", type);
                bundle.putString("searchType", mSearchType);
                if (EmptyUtils.isNotEmpty(mKeywords)) {
                    BaseAdvanceSearchActivity.SearchParam searchParam = new BaseAdvanceSearchActivity.SearchParam();
                    searchParam.checkedFilters.add(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords));
                    bundle.putSerializable("key_advance_param", searchParam);
                }
                goActivity(MoreCountryLawActivity.class, bundle);
        }
    }

    /**
     * isTop picks page size 1 or 5, isCacheType lets the reply overwrite mSearchType, and a null
     * libid hands the reply straight back while group replies go through loadHasFiles. Errors and
     * null data call back with null, so callers must check for it; with a null dataRunnable a
     * success changes nothing, not even mSearchType.
     */
    private void loadDataList(boolean isTop, boolean isCacheType, String libid, String searchtype, DataRunnable<CountryLawSearchResp> dataRunnable) {
        CountryLawSearchReq req = new CountryLawSearchReq();
        req.isadvsearch = "0";
        // The keyword is read when the request is built, so each request uses the keyword current
        // at that moment.
        req.keyword = this.mKeywords;
        req.libid = libid;
        req.pagenum = 1;
        req.pagesize = isTop ? 1 : 5;
        req.searchtype = searchtype;
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.law_regulations.gjfl.Api.class).search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<CommonResultListResp<CountryLawSearchResp>>>(this) {

            @Override
            public void onErrorLegacy(int code, String msg, Root<CommonResultListResp<CountryLawSearchResp>> root) {
                super.onErrorLegacy(code, msg, root);
                if (dataRunnable != null) {
                    dataRunnable.run(null);
                }
            }

            @Override
            public void onSuccess(Root<CommonResultListResp<CountryLawSearchResp>> root) {
                if (dataRunnable == null) {
                    return;
                }
                if (root.data != null) {
                    if (isCacheType) {
                        mSearchType = root.data.resultlist.searchtype;
                    }
                    if (libid == null) {
                        dataRunnable.run(root.data.resultlist);
                    } else {
                        loadHasFiles(root.data.resultlist, dataRunnable);
                    }
                } else {
                    dataRunnable.run(null);
                }
            }
        });
    }

    /**
     * Joins the result gids with commas, e.g. "a,b,c", and asks which of them have related
     * documents; each item's showRelatedDocuments is set by membership in the returned list. With
     * no gids the response goes back unchanged, and on error the callback gets null, so that group
     * shows no rows.
     */
    private void loadHasFiles(final CountryLawSearchResp searchResp, DataRunnable<CountryLawSearchResp> dataRunnable) {
        String gids = null;
        if (searchResp != null && EmptyUtils.isNotEmpty(searchResp.resultitem)) {
            gids = searchResp.resultitem.stream().map(m -> m.gid).collect(Collectors.joining(","));
        }
        if (EmptyUtils.isEmpty(gids) && dataRunnable != null) {
            dataRunnable.run(searchResp);
        } else {
            RequestBody requestBody = new RequestBodyBuilder("gid", gids).build();
            RetrofitManager.getInstance().create(cn.fenvemex.http.api.other.Api.class).getxgjdlist(requestBody)
                    .compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<List<String>>>(this) {
                @Override
                public void onErrorLegacy(int code, String msg, Root<List<String>> root) {
                    super.onErrorLegacy(code, msg, root);
                    if (dataRunnable != null) {
                        dataRunnable.run(null);
                    }
                }

                @Override
                public void onSuccess(Root<List<String>> root) {
                    // An empty returned list leaves every flag as converted from the search reply.
                    if (searchResp != null && EmptyUtils.isNotEmpty(searchResp.resultitem) && EmptyUtils.isNotEmpty(root.data)) {
                        for (CountryLawSearchResp.ResultItem resultItem : searchResp.resultitem) {
                            resultItem.showRelatedDocuments = root.data.contains(resultItem.gid);
                        }
                    }
                    if (dataRunnable != null) {
                        dataRunnable.run(searchResp);
                    }
                }
            });
        }
    }

    /**
     * Fetches the dictionary named zyfl_shixiao_id; an empty reply keeps the previous entries, but
     * the adapter is redrawn either way.
     */
    private void loadShiXiaoDirectory() {
        GetDataReq req = new GetDataReq();
        req.xmlname = "zyfl_shixiao_id";
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class).getdata(
                RequestBodyBuilder.build(req)).compose(new LifecycleTransformer<>(this)).subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
            @Override
            public void onSuccess(Root<GetDataResp> root) {
                if (root.data != null && EmptyUtils.isNotEmpty(root.data.foreignkeylist)) {
                    CountryActivity.this.mShiXiaoDirectory.clear();
                    CountryActivity.this.mShiXiaoDirectory.addAll(root.data.foreignkeylist);
                }
                CountryActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A non-empty reply replaces the row's quote statistics; an empty one leaves them as they
     * were. Each reply redraws the whole adapter.
     */
    private void loadQuoteData(LawRegulationsItem.Child item) {
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.law_regulations.gjfl.Api.class).getLawLinkTotal(item.gid)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawQuoteLinkResp>>(this) {
                    @Override
                    public void onSuccess(Root<CountryLawQuoteLinkResp> root) {
                        if (root.data != null && !EmptyUtils.isEmpty(root.data.getList())) {
                            item.getQuoteStatisticsList().clear();
                            for (CountryLawQuoteLinkResp.LinkListObject.LinkListItem updataItem : root.data.getList()) {
                                item.getQuoteStatisticsList().add(new QuoteStatisticsItem(updataItem));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The reply is applied only if the same child object still sits at the captured position,
     * because a refill in showFaLv_Country clears and rebuilds the children; a row added after the
     * click fails the identity check and is left untouched.
     */
    private void getStatuteGidCount(LawRegulationsItem.Child item, int groupPosition, int childPosition) {
        RequestBody body = new RequestBodyBuilder()
                .addParam("statuteId", item.gid)
                .build();
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.law_regulations.gjfl.Api.class)
                .getStatuteGidCount(body).
                compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<String>>(this) {

                    @Override
                    public void onSuccess(Root<String> root) {
                        List<LawRegulationsItem.Child> children = mAdapter.getItem(groupPosition).getChildren();
                        if (children.size() <= childPosition) {
                            return;
                        }
                        LawRegulationsItem.Child child = children.get(childPosition);
                        if (item != child) {
                            return;
                        }
                        if (root.data == null) {
                            // An empty string marks the count as loaded, so onQuoteTabClick does
                            // not request it again.
                            item.statuteGidCount = "";
                        } else {
                            item.statuteGidCount = root.data;
                        }
                        // Redraws the group that holds the child, since children are not separate
                        // adapter positions.
                        mAdapter.notifyItemChanged(groupPosition);
                    }
                });
    }

    /**
     * Requests up to 50 related documents from page 0 and shows a progress indicator while
     * waiting; the result is stored on the captured item and the whole adapter is redrawn.
     */
    private void getRelatedDocumentsList(LawRegulationsItem.Child item, int groupPosition, int childPosition) {
        RequestBody body = new RequestBodyBuilder()
                .addParam("gid", item.gid)
                .addParam("pagenum", 0)
                .addParam("pagesize", 50)
                .build();
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.law_regulations.gjfl.Api.class)
                .getxgjd(body)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CountryLawGetXgResp>>(this) {

                    @Override
                    public void onSuccess(Root<CountryLawGetXgResp> root) {
                        if (root.data != null) {
                            item.relatedDocumentsList = root.data.resultMap;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
