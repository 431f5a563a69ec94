/*
 * Runs the local-regulation search tab: one small query fetches the overall hit count, then, on a
 * full reload, one preview query per regulation type fills an expandable grouped list.
 * showFaLv_Local drives the flow. It makes the adapter on first use, bumps mGroupLoadSeq, swaps
 * the shared recycler over to this adapter, and rebuilds the keyword chip before any request goes
 * out. Every search goes through loadDataList, which stores the server's searchtype from the count
 * reply so that the later group queries and the "more" screen reuse it. The shared keyword in
 * mKeywords feeds every request; clearing its chip or calling resetKeywordsFaLv_Local triggers a
 * reload.
 */
package cn.fenvemex.view.activity.home.search.sub.falv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.foreignkey.GetDataReq;
import cn.fenvemex.http.api.foreignkey.GetDataResp;
import cn.fenvemex.http.api.law_regulations.dffl.Api;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsZyflSearchReq;
import cn.fenvemex.http.api.law_regulations.dffl.LocalRegulationsZyflSearchResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CommonResultListResp;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsActivity.LocalRegulationsItem;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.LocalRegulationsActivity.Type;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.util.ArrayList;
import java.util.List;

public abstract class LocalActivity extends LegislativeActivity {

    /**
     * Starts at -1 and is overwritten only by a non-null count reply, right before
     * onTotalCountChanged runs.
     */
    protected int mTotalCount_Local = -1;

    private LocalRegulationsActivity.LocalRegulationsAdapter mAdapter;
    private String mKeywords;
    private String mSearchType;
    /**
     * Filled in place by loadShiXiaoDirectory rather than replaced, so the instance handed to the
     * adapter in initAdapter stays the one being filled.
     */
    private List<DictionaryEntity> mShiXiaoDirectory = new ArrayList<>();
    /**
     * Bumped by every full reload; replies tagged with an older value are ignored.
     */
    private int mGroupLoadSeq;

    /**
     * Several tabs share one binding and recycler, so UI changes are made only while the dffl
     * library is the selected one.
     */
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.dffl;
    }

    private void setSearchFilter(){
        if(isCurrentPage()) {
            // The chip row is cleared first, so after a reload it shows at most the one keyword
            // chip.
            getBinding().firstLineMarginFlowLayout.removeAllItemViews();
            if (EmptyUtils.isNotEmpty(mKeywords)) {
                addFilter(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords),
                        getBinding().firstLineMarginFlowLayout,
                        v -> {
                            Object obj = v.getTag();
                            if (obj instanceof CheckedFilter) {
                                CheckedFilter checkedFilter = (CheckedFilter) obj;
                                if (checkedFilter.filed == SearchFilterFieldEnum.keywords) {
                                    mKeywords = null;
                                }
                            }
                            showFaLv_Local(true);
                        });
            }
        }
    }

    private void resetFilter(){
        if(isCurrentPage()) {
            getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
            getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);
            setSearchFilter();
        }
    }

    /**
     * The reload is full only while dffl is current; otherwise just the count query runs, so the
     * tab total stays up to date in the background.
     */
    protected void resetKeywordsFaLv_Local(String keywords){
        mKeywords = keywords;
        showFaLv_Local(isCurrentPage());
    }

    private void initAdapter(){
        if(mAdapter == null){
            mAdapter = new LocalRegulationsActivity.LocalRegulationsAdapter();
            // Position is the child index within the group at parentPosition; the child's gid
            // feeds both the page URL and the openH5 id.
            mAdapter.setOnChildItemClickListener((adapter, view, position, parentPosition) -> {
                LocalRegulationsItem item = mAdapter.getItem(parentPosition);
                LocalRegulationsItem.Child child = (LocalRegulationsItem.Child) item.getChildren().get(position);
                MainBodyWebActivity.openH5(this, child.text,
                        "https://mobile.site.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=2&id=" + child.gid,
                        child.gid,
                        LibEnum.dffl);
            });
            mAdapter.setOnItemChildClickListener(this::onItemChildClick);
            mAdapter.setShiXiaoDirectory(mShiXiaoDirectory);

            List<LocalRegulationsItem> list = new ArrayList<>();
            // Each Type except province becomes one pre-expanded group, keyed by its id as libid;
            // the children arrive later from showFaLv_Local.
            for (LocalRegulationsActivity.Type type : LocalRegulationsActivity.Type.values()) {
                LocalRegulationsItem item = new LocalRegulationsItem();
                if(type != LocalRegulationsActivity.Type.province) {
                    item.groupName = type.desc;
                    item.libid = type.id;
                    item.setExpand(true);
                    list.add(item);
                }
            }
            mAdapter.setNewInstance(list);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the group's "more" view reacts. It passes the group's Type, the saved searchtype
        // and, when a keyword is set, a SearchParam holding just that keyword filter, so the next
        // screen repeats this search.
        if(view.getId() == R.id.v_more){
            LocalRegulationsItem item = mAdapter.getItem(position);
            Type type = Type.valueOfId(item.libid);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", type);
            bundle.putString("searchType", mSearchType);
            if(EmptyUtils.isNotEmpty(mKeywords)){
                BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
                param.checkedFilters.add(new CheckedFilter(null, mKeywords, SearchFilterFieldEnum.keywords));
                bundle.putSerializable("key_advance_param", param);
            }
            goActivity(MoreLocalRegulationsActivity.class, bundle);
        }
    }

    protected void showFaLv_Local(boolean clearLast) {
        if(mAdapter == null){
            initAdapter();
        }
        // A full reload bumps the sequence so replies from an earlier reload can be recognised as
        // stale; a count-only reload keeps the current value.
        final int loadSeq = clearLast ? ++mGroupLoadSeq : mGroupLoadSeq;
        if (clearLast) {
            setCurrentLib(LibEnum.dffl);
            getBinding().smartRecyclerView.getContentView().setAdapter(mAdapter);
            getBinding().smartRecyclerView.setEnableRefresh(false);
            getBinding().smartRecyclerView.setEnableLoadMore(false);
            resetFilter();
        }

        loadDataList(true, true, null, null, result -> {
            if(result != null){
                mTotalCount_Local = result.total;
                onTotalCountChanged();

                // Groups are refilled only for a full reload that is still the newest one and only
                // while dffl is still shown, so a late reply cannot overwrite another tab's list.
                if(clearLast && isCurrentPage() && loadSeq == mGroupLoadSeq) {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        LocalRegulationsItem item = mAdapter.getItem(i);
                        // Old previews and totals are cleared before each group query, so a failed
                        // query leaves that group empty with a count of 0 rather than showing
                        // stale rows.
                        item.totalChildCount = 0;
                        item.children.clear();
                        mAdapter.notifyItemChanged(i);
                        // Each group is queried by its libid with mSearchType, which loadDataList
                        // saved from the count reply just before this callback ran.
                        loadDataList(false, false, item.libid, mSearchType, r2 -> {
                            // A null reply (error or no data) or a reply from an older reload is
                            // dropped.
                            if(r2 != null && loadSeq == mGroupLoadSeq){
                                item.totalChildCount = r2.total;
                                if(EmptyUtils.isNotEmpty(r2.resultitem)){
                                    r2.resultitem.forEach(child -> item.children.add(child.asAdapterItem()));
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        });
                    }
                }
            }
        });

        // A count-only reload ends here; the group list and the directory are left alone.
        if(!clearLast){
            return;
        }

        loadShiXiaoDirectory();
    }

    private void loadDataList(boolean needPageResult, boolean saveSearchType, String libid, String searchtype, DataRunnable<LocalRegulationsZyflSearchResp> onResult){
        LocalRegulationsZyflSearchReq req = new LocalRegulationsZyflSearchReq();
        req.isadvsearch = "0";
        req.keyword = mKeywords;
        req.libid = libid;
        req.pagenum = 1;
        // A page size of 1 is enough when only the total is wanted; the group previews ask for 5
        // rows from the first page.
        req.pagesize = needPageResult ? 1 : 5;
        req.searchtype = searchtype;
        RetrofitManager.getInstance().create(Api.class)
                .search(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonResultListResp<LocalRegulationsZyflSearchResp>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonResultListResp<LocalRegulationsZyflSearchResp>> result) {
                        // With no callback the reply is ignored, and the searchtype is not saved
                        // either.
                        if(onResult == null){
                            return;
                        }
                        if(result.data != null){
                            // Only the count query saves searchtype, and it does so before running
                            // the callback so that the group queries started there pick it up.
                            if(saveSearchType){
                                mSearchType = result.data.resultlist.searchtype;
                            }
                            onResult.run(result.data.resultlist);
                        }else {
                            // Callers get null both for an empty reply and, below, for an error,
                            // and treat both as "skip".
                            onResult.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int rootCode, String rootMsg, Root<CommonResultListResp<LocalRegulationsZyflSearchResp>> objectRoot) {
                        super.onErrorLegacy(rootCode, rootMsg, objectRoot);
                        if(onResult != null){
                            onResult.run(null);
                        }
                    }
                });
    }

    private void loadShiXiaoDirectory(){
        // The directory is fetched once. An empty or failed reply leaves it empty, so the next
        // full reload asks again.
        if(EmptyUtils.isNotEmpty(mShiXiaoDirectory)){
            return;
        }
        GetDataReq req = new GetDataReq();
        req.xmlname = "dffl_shixiao_id";//失效原因
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class)
                .getdata(RequestBodyBuilder.build(req))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<GetDataResp>>(this) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(Root<GetDataResp> result) {
                        if(result.data != null && EmptyUtils.isNotEmpty(result.data.foreignkeylist)){
                            mShiXiaoDirectory.clear();
                            mShiXiaoDirectory.addAll(result.data.foreignkeylist);
                        }
                        // Runs even when the list is unchanged. mAdapter is set here because this
                        // method is only called from showFaLv_Local after initAdapter.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}
