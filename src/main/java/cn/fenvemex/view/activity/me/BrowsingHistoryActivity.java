/*
 * Shows the user's browsing history as a paged list drawn on a timeline, and lets items be opened
 * or deleted. The base recycler activity calls getAdapter for the list and loadData for each page.
 * loadData posts pagenum and pagesize to the browse API, and an observer puts the reply into
 * mAdapter and the refresh view. Tapping an item's content maps its library type to a web page or
 * the book screen. Swiping shows a delete button that asks first, deletes on the server and
 * reloads from page one.
 */
package cn.fenvemex.view.activity.me;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.entity.BrowseHistoryItem;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.browse.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.BrowsingHistoryAdapter;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.widget.decoration.TimelineDecoration;
import cn.fenvemex.view.widget.swipe.OnItemChildClickSwipeWrapListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 浏览历史录
 */
public class BrowsingHistoryActivity extends BaseRecyclerViewActivity {

    /**
     * Created on first call to getAdapter, which is where the item click handling is attached.
     */
    private BrowsingHistoryAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle(R.string.browsing_history);

        int left = dip2px(5), top = dip2px(10), bottom = dip2px(30);
        int spaceSize = dip2px(15);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(spaceSize, top, spaceSize, left, spaceSize, bottom);
        mSmartRecyclerView.getContentView().addItemDecoration(commonItemDecoration);

        int rightSize = dip2px(25);
        // The last argument is the average of the two widths: with 15dp and 25dp it is 20dp,
        // computed in px with integer division, so an odd sum rounds down.
        int space = ((spaceSize + rightSize) / 2);
        TimelineDecoration timelineDecoration = new TimelineDecoration(this, rightSize, dip2px(3.5f), space) {

            @Override
            public Drawable getDot(int position) {
                // Only the first row's dot is replaced by the time image; every other row keeps
                // the decoration's default dot.
                if (position == 0) {
                    //第一个节点显示时间图标
                    return ContextCompat.getDrawable(BrowsingHistoryActivity.this, R.mipmap.ic_time);
                } else {
                    return super.getDot(position);
                }
            }
        };
        mSmartRecyclerView.getContentView().addItemDecoration(timelineDecoration);

        findViewById(R.id.v_clear).setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            showDelAllDialog();
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built on the first call and reused after that, so the click listener is attached once.
        if (mAdapter == null) {
            mAdapter = new BrowsingHistoryAdapter();
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    // The delete button asks for confirmation before anything is removed.
                    if (view.getId() == R.id.swipeDelView) {
                        showDeleteDialog(position);
                        return false;
                    } else if (view.getId() == R.id.swipeContentView) {
                        //查看详情
                        BrowseHistoryItem item = mAdapter.getItem(position);
                        // An item with no library type can't be opened, so the tap does nothing.
                        if (item.getLib() == null) {
                            return false;
                        }
                        // url stays null for library types with no case below, and then nothing is
                        // opened.
                        String url = null;
                        switch (item.getLib()) {
                            case flsy:
                                url = "https://m-v2.portal.example/page_lawViewpoint/lawViewpoint/lawViewpointContent?app=1&id=";
                                break;
                            case ttm:
                                url = "https://m-v2.portal.example/page_identicalCode/identicalCode/identicalCodeContent?app=1&id=";
                                break;
                            case qklw:
                                url = "https://m-v2.portal.example/page_journalArticle/journalArticle/journalArticleContent?app=1&id=";
                                break;
                            case flts_mulu:
                                // Not a web address: the enum name acts as a marker, checked
                                // below, that opens the book screen instead.
                                url = LibEnum.flts_mulu.name();
                                break;
                            case zyfl:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=";
                                break;
                            case dffl:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=2&id=";
                                break;
                            case xgk:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=5&id=";
                                break;
                            case lf:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=3&id=";
                                break;
                            case amk:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=6&id=";
                                break;
                            case twk:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=7&id=";
                                break;
                            case gjty:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=8&id=";
                                break;
                            case sf:
                                url = "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=4&id=";
                                break;
                            case alyz:
                                url = "https://m-v2.portal.example/page_judicialRules/judicialRules/judicialRulesContent?app=1&id=";
                                break;
                            case xzcf:
                                url = "https://m-v2.portal.example/page_administrativePenalty/administrativePenalty/administrativePenaltyContent?app=1&id=";
                                break;
                            case flws:
                                url = "https://m-v2.portal.example/page_legalInstrument/legalInstrument/legalInstrumentContent?app=1&id=";
                                break;
                            case ftsy:
                                // The only entry with {id} and {type} placeholders instead of a
                                // trailing id.
                                url = "https://m-v2.portal.example/page_legalExplanation/legalExplanation/legalExplanationContent?app=1&id={id}&type={type}";
                                break;
                            default:
                                break;
                        }
                        // Book entries open BookDetailActivity with the gid and title; every other
                        // non-empty url opens the web page.
                        if (LibEnum.flts_mulu.name().equals(url)) {
                            BookDetailActivity.open(BrowsingHistoryActivity.this, item.gid, item.title);
                        } else if (EmptyUtils.isNotEmpty(url)) {
                            // The document's id goes at the end of the url, or in place of its placeholders.
                            url = url.contains("{id}") ? url.replace("{id}", item.gid).replace("{type}", "") : url + item.gid;
                            // For ftsy, {type} becomes an empty string; for the rest the gid is
                            // simply appended, e.g. gid 42 on a zyfl item gives its url ending in
                            // id=42. The gid and library type are passed along with the url.
                            MainBodyWebActivity.openH5(BrowsingHistoryActivity.this, item.title, url, item.gid, item.getLib());
                        }
                    }

                    return false;
                }
            });
        }

        return mAdapter;
    }

    private void showDelAllDialog() {
        AlertDialog.newInstance().setTitle(R.string.tips).setMessage(R.string.del_all_records_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // The dialog is closed before delAll runs.
                        dialog.dismissDialog();
                        delAll();
                    }
                }).showDialog(getSupportFragmentManager());
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.newInstance().setTitle(R.string.tips).setMessage(R.string.del_browse_history_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismissDialog();
                        // The item is looked up by position when confirm is pressed, not when the
                        // dialog was opened.
                        BrowseHistoryItem item = mAdapter.getItem(position);
                        del(item, position);
                    }
                }).showDialog(getSupportFragmentManager());
    }

    private void del(BrowseHistoryItem item, final int position) {
        // Deletes on the server by the record's id, not its gid; the list changes only after the
        // request succeeds.
        RetrofitManager.getInstance()
                .create(Api.class)
                .del(item.id)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        Toast.show(R.string.del_success);
                        //更新列表
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        mPageNum = 1;
                        loadData(mPageNum);
                    }
                });
    }

    private void delAll() {
        Toast.show("该功能正在开发中");
    }

    @Override
    protected void loadData(int pageNum) {
        // Page size is fixed at 20, and hasMoreData compares against the same number, so both must
        // change together.
        RequestBody body = new RequestBodyBuilder().
                addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .build();
        Observable observable = RetrofitManager.getInstance()
                .create(Api.class)
                .list(body)
                .compose(new LifecycleTransformer<>(this));
        // Only first-page loads, including the reload after a delete, show the progress indicator.
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<List<BrowseHistoryItem>>, BrowseHistoryItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<BrowseHistoryItem> getListData(Root<List<BrowseHistoryItem>> data) {
                return data.data;
            }

            @Override
            public boolean isFirstPage() {
                // Uses the field mPageNum rather than this call's pageNum; the two match when
                // callers set the field first, as del does.
                return mPageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<List<BrowseHistoryItem>> data) {
                try {
                    // A full page means another may follow: 20 items gives true, 7 gives false. A
                    // null list throws inside the try and counts as no more data.
                    return data.data.size() == 20;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }
}
