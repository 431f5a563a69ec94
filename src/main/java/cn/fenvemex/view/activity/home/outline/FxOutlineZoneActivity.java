/*
 * Shows a paged list of documents linked to one keyword, split into categories chosen from a tab
 * indicator, with a row of link chips above it and an optional path-tree dialog for narrowing the
 * keyword. Intent extras supply the title, keyword id and dh. initView wires the collapsing
 * header, the tabs and the link row, and when dh is set it fetches the path tree and opens the
 * dialog. A tab click, a link click and a dialog confirm each reset mPageNum to 1 and call
 * loadData, which pages the list by the current category and mKeywordId. mPathTree is shared by
 * the initial preload, every dialog instance and the lazy expansion inside the dialog.
 */
package cn.fenvemex.view.activity.home.outline;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityFxOutlineZoneBinding;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;
import cn.fenvemex.enumeration.FxOutlineZoneEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileListReq;
import cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileListResp;
import cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileNumResp;
import cn.fenvemex.http.api.outline.GetKeyWordSearchPathResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.resp.IdName;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.FxOutlineLinkAdapter;
import cn.fenvemex.view.adapter.FxOutlineZoneAdapter;
import cn.fenvemex.view.adapter.SimpleIndicatorAdapter;
import cn.fenvemex.view.adapter.TreeAdapter;
import cn.fenvemex.view.fragment.dialog.TreeDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FxOutlineZoneActivity extends BaseRecyclerViewActivity {

    /**
     * Title from the "title" extra, shown in the action bar.
     */
    private String mTitle;

    /**
     * Keyword sent as keywordid in every list request and to the link-row request; replaced by a
     * link click or a dialog confirm.
     */
    private String mKeywordId;

    /**
     * When non-empty, it roots the path tree, and link clicks open the tree dialog instead of
     * switching keyword; a dialog confirm replaces it.
     */
    private String mDh;

    /**
     * Current tab category; its lib goes into each list request, and it decides where a row click
     * leads.
     */
    private FxOutlineZoneEnum mFxOutlineZoneEnum = FxOutlineZoneEnum.law;

    private ActivityFxOutlineZoneBinding mBinding;
    private FxOutlineZoneAdapter mAdapter;
    private FxOutlineLinkAdapter mLinkAdapter;

    /**
     * One tree list that grows as nodes load; each new dialog gets this same list, so checks and
     * expansions persist between openings.
     */
    private List<TreeItem> mPathTree = new ArrayList<>();
    private TreeDialog mTreeDialog;//目录筛选弹窗

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fx_outline_zone;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mTitle = intent.getStringExtra("title");
        mKeywordId = intent.getStringExtra("keywordid");
        mDh = intent.getStringExtra("dh");
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle(mTitle);
        mBinding = ActivityFxOutlineZoneBinding.bind(v);

        setActionBarFloat(true);
        setWhiteActionBar();

        // The minimum height is the bottom of the floating action bar, so the collapsing part
        // keeps at least that height.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // i is the app bar offset and is negative while collapsing; the action bar fades in over
        // the first 10px, e.g. offset 5 gives alpha 0.5, and any offset above 10 is fully opaque.
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            int offset = -i;
            if (offset > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on), (offset / 1.0f / 10)));
            }
        });
        MaterialDividerItemDecoration itemDecoration = new MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL);
        itemDecoration.setDividerColor(getColor(R.color.line_color));
        itemDecoration.setDividerInsetStart(DisplayUtil.dip2px(this, 15f));
        mBinding.smartRecyclerView.getContentView().addItemDecoration(itemDecoration);

        setupIndicator();
        // mAdapter must already exist here; getAdapter is where it is created.
        mAdapter.outlineZone = mFxOutlineZoneEnum;

        setupLink();
        loadLink();
        mBinding.ivFloatMenu.setOnClickListener(this::showTreeDialog);

        // Build the path tree for the given dh and preload the children of its second level
        if (EmptyUtils.isNotEmpty(mDh)) {
            // Each resultMap entry becomes an expanded root and its strChild become children. A
            // second request per child then fills in grandchildren, and these nested requests
            // finish after the dialog is shown below.
            loadPathTree(mDh, data -> {
                if (data != null && EmptyUtils.isNotEmpty(data.resultMap)) {
                    data.resultMap.forEach(item -> {
                        TreeItem parentItem = item.asTreeItem(mDh);
                        parentItem.isExpand = true;
                        mPathTree.add(parentItem);
                        if (EmptyUtils.isNotEmpty(item.strChild))
                            item.strChild.forEach(child -> {
                                TreeItem childItem = child.asTreeItem(mDh);
                                childItem.parent = parentItem;
                                parentItem.children.add(childItem);
                                loadPathTree(child.dh, d -> {
                                    if (d != null && EmptyUtils.isNotEmpty(d.resultMap)) {
                                        // Only the last entry of the child's response supplies the
                                        // next level, through its strChild.
                                        GetKeyWordSearchPathResp.ResultMap last = d.resultMap.get(d.resultMap.size() - 1);
                                        if (EmptyUtils.isNotEmpty(last.strChild)) {
                                            childItem.isExpand = true;
                                            last.strChild.forEach(deeper -> {
                                                TreeItem item1 = deeper.asTreeItem(mDh);
                                                item1.parent = childItem;
                                                childItem.children.add(item1);
                                            });
                                            // The dialog is usually open already, because it is
                                            // shown before these nested callbacks run, so it is
                                            // told to redraw; if it was dismissed the reference is
                                            // null, and the tree is still updated for the next
                                            // opening.
                                            if (mTreeDialog != null) {
                                                mTreeDialog.getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                            });
                    });
                    showTreeDialog(null);
                }
            });
        }
    }

    /**
     * Builds a fresh dialog on each call but over the shared mPathTree; internal callers pass a
     * null view to clickDelay.
     */
    private void showTreeDialog(View v) {
        ViewClickDelayUtil.clickDelay(v);
        mTreeDialog = TreeDialog.newInstance("", mPathTree)
                .setCheckedStyle(CheckedStyleEnum.RadioBox)
                .setOnItemClickListener(new TreeDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(TreeAdapter adapter, TreeItem item) {
                        // Radio behaviour: every check in the whole tree is cleared, the tapped
                        // node is checked, then its ancestors are marked through setParentChecked.
                        TreeItem.clearAllChecked(mPathTree);
                        item.isChecked = true;
                        TreeItem.setParentChecked(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTriangle(TreeAdapter adapter, TreeItem item) {
                        // Loads a node's children on demand, showing a loading state until the
                        // request returns. The cast requires the node's tag to hold a ResultMap
                        // whose dh is queried.
                        item.isLoading = true;
                        adapter.notifyDataSetChanged();
                        GetKeyWordSearchPathResp.ResultMap parent = (GetKeyWordSearchPathResp.ResultMap) item.tag;
                        loadPathTree(parent.dh, data -> {
                            // The loading flag is cleared even on error, when data is null, but
                            // the node is only marked expanded when a response arrives.
                            item.isLoading = false;
                            if (data != null && EmptyUtils.isNotEmpty(data.resultMap)) {
                                GetKeyWordSearchPathResp.ResultMap last = data.resultMap.get(data.resultMap.size() - 1);
                                if (EmptyUtils.isNotEmpty(last.strChild)) {
                                    last.strChild.forEach(deeper -> {
                                        TreeItem treeItem = deeper.asTreeItem(null);
                                        treeItem.parent = item;
                                        item.children.add(treeItem);
                                    });
                                }
                                item.isExpand = true;
                            }
                            adapter.notifyDataSetChanged();
                        });
                    }
                })
                .setOnConfirmClickListener(view -> {
                    ViewClickDelayUtil.clickDelay(view);
                    // The last item of the returned list decides the selection; its tag supplies
                    // the new dh and keyword, then the list restarts at page 1 and the link row is
                    // refetched.
                    List<TreeItem> checkeds = TreeItem.getFirstCheckedItems(mPathTree);
                    if (EmptyUtils.isNotEmpty(checkeds)) {
                        TreeItem checked = checkeds.get(checkeds.size() - 1);
                        GetKeyWordSearchPathResp.ResultMap resultMap = (GetKeyWordSearchPathResp.ResultMap) checked.tag;
                        mDh = resultMap.dh;
                        mKeywordId = resultMap.keyword_id;
                        mPageNum = 1;
                        loadData(1);
                        loadLink();
                    }
                })
                .setOnDismissListener(fragment -> mTreeDialog = null);
        mTreeDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * One tab per enum constant in declaration order, so a clicked index maps back through
     * values()[index] to the same constant.
     */
    private void setupIndicator() {
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.indicator_bar);
        mBinding.indicator.setScrollBar(drawableBar);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < FxOutlineZoneEnum.values().length; i++) {
            FxOutlineZoneEnum fxOutlineZoneEnum = FxOutlineZoneEnum.values()[i];
            strings.add(getString(fxOutlineZoneEnum.textId));
        }
        mBinding.indicator.setAdapter(new SimpleIndicatorAdapter(this, strings));
        mBinding.indicator.setOnIndicatorItemClickListener((clickView, index) -> {
            FxOutlineZoneEnum foze = FxOutlineZoneEnum.values()[index];
            // The category is updated on both this activity and the adapter before reloading from
            // page 1.
            mFxOutlineZoneEnum = foze;
            mAdapter.outlineZone = foze;
            mPageNum = 1;
            loadData(1);
            return false;
        });

        // The selected tab gets bold text, the others regular, both with 10dp horizontal padding;
        // setColor and setSize give the selected and unselected values, 16 and 15 for size.
        OnTransitionTextListener textListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = super.getTextView(tabItemView, position);
                if (position == mBinding.indicator.getCurrentItem()) {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                }
                textView.setPadding(dip2px(10f), 0, dip2px(10f), 0);
                textView.requestLayout();
                return textView;
            }
        }.setColor(ContextCompat.getColor(this, R.color.text_primary_on), ContextCompat.getColor(this, R.color.text_primary)).setSize(16f, 15f);
        mBinding.indicator.setOnTransitionListener(textListener);
    }

    /**
     * Created lazily on the first call and reused. A row click is routed by the category current
     * at click time: rmfyalk fetches a token first, books opens the book screen, and journal,
     * viewpoint and adjudge_rule each build their own web page. Every other category falls through
     * to the laws page with flfgType=1.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new FxOutlineZoneAdapter();
            mAdapter.setOnItemClickListener((a, v, position) -> {

                GetKeyWordDetailLinkFileListResp.Item item = mAdapter.getItem(position);
                if (mFxOutlineZoneEnum == FxOutlineZoneEnum.rmfyalk) {
                    goRmfyalk(item);
                } else if (mFxOutlineZoneEnum == FxOutlineZoneEnum.books) {
                    toBookDetail(item);
                } else {
                    toDetail(item, mFxOutlineZoneEnum == FxOutlineZoneEnum.journal
                            ? "https://m-v2.portal.example/page_journalArticle/journalArticle/journalArticleContent?app=1&id=" + item.id
                            : (mFxOutlineZoneEnum == FxOutlineZoneEnum.viewpoint
                            ? "https://m-v2.portal.example/page_lawViewpoint/lawViewpoint/lawViewpointContent?app=1&id=" + item.id
                            : (mFxOutlineZoneEnum == FxOutlineZoneEnum.adjudge_rule
                            ? "https://m-v2.portal.example/page_judicialRules/judicialRules/judicialRulesContent?app=1&id=" + item.id
                            : "https://m-v2.portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + item.id))
                    );
                }


            });
        }
        return mAdapter;
    }

    /**
     * The token request runs with a progress indicator, and the case page URL is built from the
     * item id and the returned token. Any exception, such as missing data, is only logged, and no
     * page opens.
     */
    private void goRmfyalk(final GetKeyWordDetailLinkFileListResp.Item item) {
        RetrofitManager.getInstance()
                .create(Api.class)
                .getTokenrmfyal()
                .compose(new LifecycleTransformer<>(FxOutlineZoneActivity.this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Map<String, String>>>(this) {
                    @Override
                    public void onSuccess(Root<Map<String, String>> resp) {
                        try {
                            String token = resp.data.get("rmfyalkToken");
                            String url = "https://cases.portal.example/m/#/"
                                    + String.format("page_case/case/caseContent?id=%s&app=portal&token=%s", item.id, token);
                            toDetail(item, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Opens the book screen with the item's id and bookName.
     */
    private void toBookDetail(GetKeyWordDetailLinkFileListResp.Item item) {
        BookDetailActivity.open(this, item.id, item.bookName);
    }

    /**
     * Every web-routed category opens the same web screen with the item title, id and
     * LibEnum.gjty.
     */
    private void toDetail(GetKeyWordDetailLinkFileListResp.Item item, String url) {
        MainBodyWebActivity.openH5(this, item.title, url, item.id, LibEnum.gjty);
    }

    /**
     * Link row setup. With dh set, a link click only reopens the tree dialog; otherwise the row
     * acts as a breadcrumb that switches to the clicked keyword.
     */
    private void setupLink() {
        CommonItemDecoration decoration = new CommonItemDecoration(
                dip2px(6f),
                0,
                dip2px(15f));
        mBinding.recyclerLink.addItemDecoration(decoration);

        mLinkAdapter = new FxOutlineLinkAdapter();
        mBinding.recyclerLink.setAdapter(mLinkAdapter);

        mLinkAdapter.setOnItemClickListener((a, view, position) -> {
            if (EmptyUtils.isNotEmpty(mDh)) {
                showTreeDialog(null);
            } else {
                // The cast requires every link item to be an IdName.
                mKeywordId = ((IdName) mLinkAdapter.getItem(position)).id;
                mPageNum = 1;
                loadData(1);
                // Drop every link after the clicked one
                if (position < mLinkAdapter.getItemCount() - 1) {
                    // Example: 4 links and a click at position 1 gives removeCount 2. Indices 3
                    // then 2 are removed, from the end so earlier indices stay valid, and the
                    // range notice starts at 2 with count 2. A click on the last link removes
                    // nothing.
                    int removeCount = mLinkAdapter.getItemCount() - 1 - position;
                    for (int i = mLinkAdapter.getItemCount() - 1; i > position; i--) {
                        mLinkAdapter.getData().remove(i);
                    }
                    mLinkAdapter.notifyItemRangeRemoved(position + 1, removeCount);
                }

            }
        });
    }

    /**
     * Requests one page of 30 items for the current keyword and category.
     */
    @Override
    protected void loadData(int pageNum) {
        GetKeyWordDetailLinkFileListReq req = new GetKeyWordDetailLinkFileListReq();
        req.pagesize = 30;
        req.pagenum = pageNum;
        req.lib = mFxOutlineZoneEnum.lib;
        req.keywordid = mKeywordId;
        Observable<Root<GetKeyWordDetailLinkFileListResp>> observable = RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.outline.Api.class)
                .getKeyWordDetailLinkFileList(req.buildQueryMap()).compose(new LifecycleTransformer<>(this));

        // The progress indicator is shown only for the first page, so paging further while
        // scrolling does not block the screen.
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }

        observable
                .subscribe(new FxRecyclerViewHttpObserver<Root<GetKeyWordDetailLinkFileListResp>, GetKeyWordDetailLinkFileListResp.Item>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {

                    @Override
                    public List<GetKeyWordDetailLinkFileListResp.Item> getListData(Root<GetKeyWordDetailLinkFileListResp> data) {
                        if (data.data != null) {
                            // Besides returning the rows, each successful page refreshes the
                            // result-count text with the server total.
                            mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, data.data.total));
                            return data.data.list;
                        }
                        return null;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return pageNum == 1;
                    }

                    @Override
                    public boolean hasMoreData(Root<GetKeyWordDetailLinkFileListResp> data) {
                        // More pages exist while the adapter holds fewer rows than the total, e.g.
                        // 60 rows held against a total of 75 gives true, and 75 gives false.
                        return data.data != null && (mAdapter.getItemCount() < data.data.total);
                    }

                    @Override
                    public void onErrorLegacy(int i, String s, Root<GetKeyWordDetailLinkFileListResp> root) {
                        // Code -500 on the first page resets the count to 0 and empties the list
                        // before the default error handling runs; on later pages the list is kept.
                        if (i == -500 && isFirstPage()) {
                            mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, 0));
                            mAdapter.setNewInstance(null);
                        }
                        super.onErrorLegacy(i, s, root);
                    }

                });
    }

    /**
     * Replaces the whole link row with the links for the current keyword; a response without data
     * leaves the row as it was.
     */
    private void loadLink() {
        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.outline.Api.class)
                .getKeyWordDetailLinkFileNum(mKeywordId)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<GetKeyWordDetailLinkFileNumResp>>(this) {
                    @Override
                    public void onSuccess(Root<GetKeyWordDetailLinkFileNumResp> data) {
                        if (data.data != null) {
                            mLinkAdapter.setNewInstance(data.data.resulthtml);
                        }
                    }
                });
    }

    /**
     * The callback receives the response data on success and null on error, after the default
     * error handling, so callers must handle null.
     */
    private void loadPathTree(String dh, DataRunnable<GetKeyWordSearchPathResp> data) {
        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.outline.Api.class)
                .getKeyWordSearchPathResp(dh)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<GetKeyWordSearchPathResp>>(this) {
                    @Override
                    public void onSuccess(Root<GetKeyWordSearchPathResp> resp) {
                        data.run(resp.data);
                    }

                    @Override
                    public void onErrorLegacy(int errorType, String msg, Root<GetKeyWordSearchPathResp> d) {
                        super.onErrorLegacy(errorType, msg, d);
                        data.run(null);
                    }
                })
        ;
    }
}
