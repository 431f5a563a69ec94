/*
 * Lists the user's saved retrievals from the server 20 at a time, filtered by a keyword that comes
 * from the launching intent or from SearchActivity. initView loads page 1 itself, and
 * firstLoadData is left empty. Every reload (start, new keyword, after a delete) sets mPageNum to
 * 1 before it calls loadData, because the paging observer reads mPageNum rather than the argument.
 * Swiping a row offers delete, which asks for confirmation, calls the delete API, removes the row
 * and reloads. Tapping a row's content calls jumpToPage, which maps the item's library to a filter
 * parser and a list screen and opens it with the parsed filter.
 */
package cn.fenvemex.view.activity.me.retrieval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMyRetrievalV2Binding;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.retrieval.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.search_filter.parse.AdjudgeRuleParser;
import cn.fenvemex.utils.search_filter.parse.AdministrativePenaltiesParser;
import cn.fenvemex.utils.search_filter.parse.BaseSearchFilterParser;
import cn.fenvemex.utils.search_filter.parse.BookListParser;
import cn.fenvemex.utils.search_filter.parse.LawDocumentsParser;
import cn.fenvemex.utils.search_filter.parse.LawParaphraseParser;
import cn.fenvemex.utils.search_filter.parse.LawViewpointParser;
import cn.fenvemex.utils.search_filter.parse.PeriodicalThesisParser;
import cn.fenvemex.utils.search_filter.parse.TianTongMaParser;
import cn.fenvemex.utils.search_filter.parse.regulations.CountryLawParser;
import cn.fenvemex.utils.search_filter.parse.regulations.HongkongParser;
import cn.fenvemex.utils.search_filter.parse.regulations.InternationParser;
import cn.fenvemex.utils.search_filter.parse.regulations.JudicialInfoParser;
import cn.fenvemex.utils.search_filter.parse.regulations.LegislativeInfoParser;
import cn.fenvemex.utils.search_filter.parse.regulations.LocalRegulationsParser;
import cn.fenvemex.utils.search_filter.parse.regulations.MacauParser;
import cn.fenvemex.utils.search_filter.parse.regulations.TaiwanParser;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.adjudgerule.AdjudgeRuleActivity;
import cn.fenvemex.view.activity.home.administrative_penalties.AdministrativePenaltiesActivity;
import cn.fenvemex.view.activity.home.book.BookListActivity;
import cn.fenvemex.view.activity.home.law_document.LawDocumentsListActivity;
import cn.fenvemex.view.activity.home.law_paraphrase.LawParaphraseActivity;
import cn.fenvemex.view.activity.home.lawviewpoint.LawViewpointActivity;
import cn.fenvemex.view.activity.home.periodical.PeriodicalThesisActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.HongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.gat.MoreHongkongMacauTaiwanActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.activity.home.search.ISearchActivity;
import cn.fenvemex.view.activity.home.search.SearchActivity;
import cn.fenvemex.view.activity.home.tiantong.TianTongSearchListActivity;
import cn.fenvemex.view.adapter.MyRetrievalAdapterV2;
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
 * 我的检索 - 第二版
 */
public class MyRetrievalActivityV2 extends BaseRecyclerViewActivity {

    /**
     * Intent extra key holding the initial keyword. A caller that leaves it out gets a null
     * keyword.
     */
    public static final String PARAM_KEYWORDS = "key_keywords";
    private ActivityMyRetrievalV2Binding mBinding;
    private MyRetrievalAdapterV2 mAdapter;
    /**
     * May be null. It is formatted through NullUtils only for display and is sent as-is in the
     * list request.
     */
    private String mKeywords;

    /**
     * Request code for SearchActivity, checked in onActivityResult so only its result changes the
     * keyword.
     */
    private final int mRequestCodeForSearch = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_retrieval_v2;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mKeywords = intent.getStringExtra(PARAM_KEYWORDS);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityMyRetrievalV2Binding.bind(view);
        setTitle(R.string.my_retrieval);

        mBinding.tvSearch.setText(NullUtils.format(mKeywords));
        mBinding.tvSearch.setOnClickListener((v) -> {
            ViewClickDelayUtil.clickDelay(v);
            // Opens the search screen with the current keyword and waits for a result instead of
            // searching here.
            SearchActivity.open(MyRetrievalActivityV2.this, mKeywords, mRequestCodeForSearch);
        });

        // Spacing is converted from dp to pixels, so at a density of 2 dip10 is 20px and dip15 is
        // 30px.
        int dip10 = DisplayUtil.dip2px(this, 10.0F);
        int dip15 = DisplayUtil.dip2px(this, 15.0F);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, dip10, dip15, dip10, dip15, dip15);
        mSmartRecyclerView.getContentView().addItemDecoration(itemDecoration);

        // The first load happens here rather than in firstLoadData, after mKeywords has been read
        // from the intent.
        mPageNum = 1;
        loadData(mPageNum);
    }

    @Override
    protected FxStatusView resetRecyclerStatusView(SmartRecyclerView smartRecyclerView) {
        FxStatusView statusView = super.resetRecyclerStatusView(smartRecyclerView);
        // Tints the status view so it shares the background color of the list area.
        statusView.getView().setBackgroundColor(getColor(R.color.space_color));
        return statusView;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once, and only the listener is attached. Rows come from the paging observer in
        // loadData, which receives this adapter.
        if (mAdapter == null) {
            mAdapter = new MyRetrievalAdapterV2();
            mAdapter.setOnItemChildClickListener(new OnItemChildClickSwipeWrapListener() {
                @Override
                public boolean onItemChildSwipeClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.swipeDelView) {//删除
                        showDeleteDialog(position);
                    } else if (view.getId() == R.id.swipeContentView) {//检索
                        // The item is looked up by position at tap time and passed to the static
                        // jumpToPage with this activity as context.
                        RetrievalItem item = (RetrievalItem) mAdapter.getItem(position);
                        jumpToPage(MyRetrievalActivityV2.this, item);
                    }
                    return false;
                }
            });
        }
        return mAdapter;
    }

    /**
     * Static, so any Context holding a RetrievalItem can open the matching library screen. The
     * item's search_json_custom is parsed by the parser chosen for its library and passed under
     * the "key_advance_param" extra.
     */
    public static void jumpToPage(Context context, RetrievalItem item) {
        String key_advance_param = "key_advance_param";//跳转参数key
        Bundle bundle = new Bundle();
        // Switching on a null enum throws a NullPointerException, so an item with no library opens
        // nothing.
        if (item.getLib() == null) {
            return;
        }
        BaseSearchFilterParser parser = null;
        Class jumpCls = null;
        switch (item.getLib()) {
            case alyz:
                parser = new AdjudgeRuleParser();
                jumpCls = AdjudgeRuleActivity.class;
                break;
            case flsy:
                parser = new LawViewpointParser();
                jumpCls = LawViewpointActivity.class;
                break;
            case qklw:
                parser = new PeriodicalThesisParser();
                jumpCls = PeriodicalThesisActivity.class;
                break;
            case flws:
                parser = new LawDocumentsParser();
                jumpCls = LawDocumentsListActivity.class;
                break;
            case ttm:
                parser = new TianTongMaParser();
                jumpCls = TianTongSearchListActivity.class;
                break;
            case ftsy:
                parser = new LawParaphraseParser();
                jumpCls = LawParaphraseActivity.class;
                break;
            case flts_mulu:
                parser = new BookListParser();
                jumpCls = BookListActivity.class;
                break;
            case xzcf:
                parser = new AdministrativePenaltiesParser();
                jumpCls = AdministrativePenaltiesActivity.class;
                break;
            case zyfl:
                parser = new CountryLawParser();
                jumpCls = MoreCountryLawActivity.class;
                break;
            case dffl:
                parser = new LocalRegulationsParser();
                jumpCls = MoreLocalRegulationsActivity.class;
                break;
            case lf:
                parser = new LegislativeInfoParser();
                jumpCls = MoreLegislativeInformationActivity.class;
                break;
            case sf:
                parser = new JudicialInfoParser();
                jumpCls = MoreJudicialInformationActivity.class;
                break;
            // The three region libraries share one target screen, and the "type" extra in the same
            // bundle tells it which region to show.
            case xgk:
                parser = new HongkongParser();
                bundle.putSerializable("type", HongkongMacauTaiwanActivity.Type.Hongkong);
                jumpCls = MoreHongkongMacauTaiwanActivity.class;
                break;
            case amk:
                parser = new MacauParser();
                bundle.putSerializable("type", HongkongMacauTaiwanActivity.Type.Macau);
                jumpCls = MoreHongkongMacauTaiwanActivity.class;
                break;
            case twk:
                parser = new TaiwanParser();
                bundle.putSerializable("type", HongkongMacauTaiwanActivity.Type.Taiwan);
                jumpCls = MoreHongkongMacauTaiwanActivity.class;
                break;
            case gjty:
                parser = new InternationParser();
                jumpCls = MoreInternationalityActivity.class;
                break;
        }
        // A library value with no case above leaves parser null, so nothing is started for it.
        if (parser != null) {
            bundle.putSerializable(key_advance_param, parser.parse(item.search_json_custom));
            Intent intent = new Intent(context, jumpCls);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private void showDeleteDialog(int position) {
        AlertDialog
                .newInstance()
                .setTitle(R.string.tips)
                .setMessage(R.string.del_confirm)
                .setOnButtonClickListener(R.string.cancel, null, R.string.confirm, new AlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // The dialog closes before the request starts. The item is looked up when
                        // confirm is tapped, at the position captured when the dialog opened.
                        dialog.dismissDialog();
                        RetrievalItem item = (RetrievalItem) mAdapter.getItem(position);
                        del(item, position);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    private void del(RetrievalItem item, int position) {
        // The delete request is tied to this activity's lifecycle and shows a progress indicator.
        // Only the success path changes the list here.
        RetrofitManager.getInstance().create(Api.class)
                .del(item.id)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> objectRoot) {
                        Toast.show(R.string.del_success);
                        // Uses the position captured before the request, so the list must not be
                        // reloaded or reordered while the delete is in flight. Afterwards it is
                        // reloaded from page 1 so later pages line up with the server.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position);
                        mPageNum = 1;
                        loadData(mPageNum);
                    }
                });
    }

    @Override
    protected void loadData(int pageNum) {
        // pagesize must match the 20 in hasMoreData, or paging will stop too early or run one
        // request too many.
        RequestBody body = new RequestBodyBuilder()
                .addParam("keyword", mKeywords)
                .addParam("pagenum", pageNum)
                .addParam("pagesize", 20)
                .build();
        //如果是第一页加载，需要加上loading框
        Observable<Root<List<RetrievalItem>>> observable = RetrofitManager.getInstance().create(Api.class)
                .list(body)
                .compose(new LifecycleTransformer<>(this));
        (pageNum == 1 ? observable.compose(new ProgressTransformer<>(this)) : observable)
                .subscribe(new FxRecyclerViewHttpObserver<Root<List<RetrievalItem>>, RetrievalItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
                    @Override
                    public List<RetrievalItem> getListData(Root<List<RetrievalItem>> retrievalItemRoot) {
                        return retrievalItemRoot.data;
                    }

                    @Override
                    public boolean isFirstPage() {
                        // Reads the field rather than the pageNum argument, so callers must set
                        // mPageNum before calling loadData.
                        return mPageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<List<RetrievalItem>> result) {
                        try {
                            // A full page means there may be more. For example, 45 results come
                            // back as pages of 20, 20 and 5, and the 5 stops paging. A last page
                            // of exactly 20 causes one more request that comes back short. A null
                            // data list throws inside the try and is treated as no more data.
                            return result.data.size() == 20;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search screen replaces the keyword. Cancelling keeps the
        // current keyword and list.
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {//检索
            // The parsed keyword replaces the old one even if it is null, and the label then shows
            // the NullUtils-formatted value.
            mKeywords = ISearchActivity.parseResult(data);
            mBinding.tvSearch.setText(NullUtils.format(mKeywords));
            //检索
            mPageNum = 1;
            loadData(mPageNum);
        }
    }

    /**
     * Left empty because initView already loads page 1. Loading here as well would send a second
     * first-page request.
     */
    @Override
    protected void firstLoadData() {

    }

}
