/*
 * Shows the user's collected items as a paged server list, filtered by a keyword that arrives in
 * the launch intent or comes back from the search screen. Each search result or successful delete
 * resets mPageNum to 1 and requests the list again. Page size is fixed at 20, and a full page is
 * treated as a sign that more pages exist. Rows support a swipe delete, which asks for
 * confirmation, calls the delete API and reloads. Tapping a row's content opens either the book
 * detail screen or a web view, depending on the item's library type.
 */
package cn.fenvemex.view.activity.me.collect;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyCollectV2Binding;
import cn.fenvemex.entity.CollectItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.collect.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UrlUtil;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.search.ISearchActivity;
import cn.fenvemex.view.activity.home.search.SearchActivity;
import cn.fenvemex.view.adapter.MyCollectAdapterV2;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.FxStatusView;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的-我的收藏
 */
public class MyCollectActivityV2 extends BaseRecyclerViewActivity {

    /**
     * Intent extra key for the initial search keyword; it is read once in initParams and replaced
     * later by search results.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";
    private MyCollectAdapterV2 mAdapter;
    private ActivityMyCollectV2Binding mBinding;

    private String mKeywords;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect_v2;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        // May be null when the extra is missing; it is sent as the "keyword" parameter either way.
        mKeywords = intent.getStringExtra(PARAM_KEYWORDS);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mBinding = ActivityMyCollectV2Binding.bind(root);
        setTitle(R.string.my_collect);
        mBinding.tvSearch.setText(NullUtils.format(mKeywords));
        mBinding.tvSearch.setOnClickListener(v->{
            ViewClickDelayUtil.clickDelay(v);
            // Opens the search screen pre-filled with the current keyword; the reply is handled in
            // onActivityResult under mRequestCodeForSearch.
            SearchActivity.open(this,mKeywords,mRequestCodeForSearch);
        });
        // The spacing values are converted to pixels for the current screen density, e.g. at
        // density 2 they become 20px and 30px.
        int dp10 = DisplayUtil.dip2px(this, 10);
        int dp15 = DisplayUtil.dip2px(this, 15);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(0,dp10, dp15,
                dp10, dp15, dp15);
        mSmartRecyclerView.getContentView().addItemDecoration(commonItemDecoration);
        // The first page is requested here, because firstLoadData is overridden with an empty
        // body.
        mPageNum =1;
        loadData(mPageNum);
    }

    @Override
    protected FxStatusView resetRecyclerStatusView(SmartRecyclerView view){
        // Keeps the base status view but paints its background with the space colour.
        FxStatusView fxStatusView =super.resetRecyclerStatusView(view);
        fxStatusView.getView().setBackgroundColor(getColor(R.color.space_color));
        return fxStatusView;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if(mAdapter ==null){
            mAdapter = new MyCollectAdapterV2();
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.swipeDelView){
                        showDeleteDialog(position);
                    }else if(view.getId() == R.id.swipeContentView){
                        // The row's library type decides where it opens: "flts" goes to the book
                        // detail screen by gid and title, and anything else opens the host-fixed
                        // URL in the web page.
                        CollectItem item= (CollectItem) mAdapter.getItem(position);
                        String gid = item.collection_gid;
                        String title = item.collection_title;
                        String url = UrlUtil.fixHost(item.collection_url);
                        String libType = item.collection_lib;
                        LibEnum libEnum = LibEnum.valueLibOf(libType);
                        if(libEnum==LibEnum.flts){
                            BookDetailActivity.open(MyCollectActivityV2.this,gid,title);
                        }else {
                            MainBodyWebActivity.openH5(MyCollectActivityV2.this, title, url, gid, libEnum);
                        }
                    }
                    return false;
                }
            });
        }
        return mAdapter;
    }

    /**
     * Asks for confirmation before deleting; the position is captured now and reused after the
     * network call returns.
     */
    private void showDeleteDialog(int position) {
        AlertDialog.newInstance()
                .setTitle(R.string.tips)
                .setMessage(R.string.del_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // The dialog is dismissed before the request starts, and the item is read
                        // from the adapter at that moment.
                        dialog.dismissDialog();
                        CollectItem collectItem = (CollectItem) mAdapter.getItem(position);
                        del(collectItem,position);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Sends the item's id to the delete API; the request is tied to this activity's lifecycle and
     * shows a progress indicator.
     */
    private void del(CollectItem collectItem,int position){
        RetrofitManager.getInstance().create(Api.class).del(collectItem.id)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> root) {
                        Toast.show(R.string.del_success);
                        // The row is removed with an animation and the list is then reloaded from
                        // page 1, so the server's list replaces the local one.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        mPageNum = 1;
                        loadData(mPageNum);
                    }
                });
    }

    @Override
    protected void loadData(int pageNum) {
        // Each request carries the current keyword, the requested page and a fixed page size of
        // 20, which hasMoreData also relies on.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("keyword",mKeywords)
                .addParam("pagenum",pageNum)
                .addParam("pagesize",20)
                .build();
        Observable<Root<List<CollectItem>>> observable = RetrofitManager.getInstance().create(Api.class).list(requestBody).compose(new LifecycleTransformer<>(this));
        // The blocking progress indicator is shown only for the first page; later pages rely on
        // the list's own load-more footer.
        if(pageNum==1){
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<List<CollectItem>>, CollectItem>(this, mAdapter,mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<CollectItem> getListData(Root<List<CollectItem>> response) {
                return response.data;
            }

            @Override
            public boolean isFirstPage(){
                // Reads the field mPageNum, not the pageNum argument, so callers must set mPageNum
                // before calling loadData.
                return mPageNum ==1;
            }

            @Override
            public boolean hasMoreData(Root<List<CollectItem>> response) {
                // More pages are assumed only when exactly 20 items come back: 20 means more, 7
                // means none. A null data list throws inside the try and ends up as false.
                try{
                    return response.data.size()==20;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }

        });
    }

    /**
     * Left empty to replace the inherited first load; initView issues the first request instead.
     */
    @Override
    protected void firstLoadData() {
    }

    /**
     * Request code used to recognise the search screen's reply; it is set to 1.
     */
    private final int mRequestCodeForSearch =1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the search screen replaces the keyword, updates the search
        // bar and restarts from page 1; a cancelled search keeps the current list.
        if(requestCode== mRequestCodeForSearch&&resultCode==RESULT_OK){
            mKeywords=ISearchActivity.parseResult(data);
            mBinding.tvSearch.setText(NullUtils.format(mKeywords));
            mPageNum =1;
            loadData(mPageNum);
        }
    }
}
