/*
 * Shows a paged list of cases for one catalog node, with a row of catalog names as a breadcrumb, a
 * two-tab sort indicator and a tree dialog for choosing another node. The current catalog arrives
 * through the intent, and so may the breadcrumb path and a prebuilt tree; initParams must fill
 * them before initView reads them. The tree lives in mTreeItems. It is built once from the
 * same-level request unless it was passed in, and it grows lazily when a node's triangle is
 * tapped. Confirming the dialog or clicking a tab resets to page 1 and calls loadData, which sends
 * mId and sort.
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityTianTongTabListBinding;
import cn.fenvemex.databinding.AdapterLinkFileItemBinding;
import cn.fenvemex.entity.TianTongCatalogItem;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.enumeration.CheckedStyleEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.tiantong.Api;
import cn.fenvemex.http.api.tiantong.CatalogListResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.adapter.SimpleIndicatorAdapter;
import cn.fenvemex.view.adapter.TianTongListAdapter;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 案例tab列表
 */
public class TianTongTabListActivity extends BaseRecyclerViewActivity {

    /**
     * Tree shown in the selection dialog. It stays null until it is passed in or built by
     * getSameLevel, which then reuses it on every later call.
     */
    private @Nullable List<TreeItem> mTreeItems = null;
    private TianTongListAdapter mAdapter;
    /**
     * Current catalog read from the intent; initParams reads its id, so it must be present.
     */
    private TianTongCatalogItem mCatalog;
    private ActivityTianTongTabListBinding mBinding;
    /**
     * Sort value sent to the list request, set to the tab position plus one: the first tab gives
     * 1, the second gives 2.
     */
    private int sort = 1;
    /**
     * Catalog id sent with the list request. It starts as the intent catalog's id, becomes the id
     * of the first checked tree node on confirm, or null if nothing is checked.
     */
    private String mId;
    /**
     * Breadcrumb path passed by the caller; when present it is drawn instead of the single catalog
     * name.
     */
    private @Nullable List<TreeItem> mLinkList;

    @Deprecated
    public static void open(Context context, TianTongCatalogItem catalogItem) {
        // Only the catalog is passed, so initView shows one breadcrumb entry and getSameLevel must
        // fetch the tree.
        final Intent intent = new Intent(context, TianTongTabListActivity.class);
        intent.putExtra("catalog", catalogItem);
        context.startActivity(intent);
    }

    public static void open(Context context, ArrayList<TreeItem> linkFileList, ArrayList<TreeItem> treeItems) {
        final Intent intent = new Intent(context, TianTongTabListActivity.class);
        // The last element of the path is the current catalog; an empty list throws
        // IndexOutOfBoundsException, and its tag must be a TianTongCatalogItem for the cast to
        // work.
        final TreeItem catalogItem = linkFileList.get(linkFileList.size()-1);
        intent.putExtra("catalog", (TianTongCatalogItem) catalogItem.tag);
        intent.putExtra("linkList", linkFileList);
        intent.putExtra("treeItems", treeItems);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tian_tong_tab_list;
    }

    @Override
    protected void initParams(@Nullable Intent intent) {
        super.initParams(intent);
        mCatalog = (TianTongCatalogItem) intent.getSerializableExtra("catalog");
        // A missing treeItems extra leaves mTreeItems null, which makes getSameLevel fetch the
        // tree from the server.
        mTreeItems = (List<TreeItem>) intent.getSerializableExtra("treeItems");
        mLinkList = (List<TreeItem>) intent.getSerializableExtra("linkList");
        mId = mCatalog.id;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = ActivityTianTongTabListBinding.bind(view);
        setTitle(mCatalog.getName());
        setWhiteActionBar();
        setActionBarFloat(true);
        // Cleared first so the breadcrumb never duplicates entries when the view is initialised
        // again.
        mBinding.llCatalog.removeAllViews();
        if (EmptyUtils.isNotEmpty(mLinkList)) {
            showCatalogs(mLinkList);
        } else {
            addCatalog(mCatalog.getName(), true);
        }

        mBinding.llCatalog.setOnClickListener(this::showCatalogDialog);
        mBinding.ivFloatMenu.setOnClickListener(this::showCatalogDialog);

        // The collapsing bar's minimum height equals the action bar's bottom, so scrolling stops
        // with content just below the floating action bar.
        mBinding.llBarScroll.setMinimumHeight(getActionBarBottomY(true));
        // verticalOffset is zero or negative while collapsing. A 5px scroll gives distance 5 and
        // alpha 5/10 = 0.5. Past 10px the background is fully opaque.
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            final int distance = -verticalOffset;
            if (distance > 10) {
                setActionBarBackgroundColor(getColor(R.color.text_primary_on));
            } else {
                setActionBarBackgroundColor(DisplayUtil.changeAlpha(getColor(R.color.text_primary_on),
                        distance / 1.0f / 10));
            }
        });

        setupIndicator();
        final MaterialDividerItemDecoration decoration = new MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDividerInsetStart(DisplayUtil.dip2px(this, 15));
        decoration.setDividerColor(getColor(R.color.line_color));
        mBinding.smartRecyclerView.getContentView().addItemDecoration(decoration);
        // Called with no progress and no callback, so it only builds and caches the tree ahead of
        // the first dialog open.
        getSameLevel(false, null);
    }

    /**
     * Adds one breadcrumb entry. The arrow icon is hidden on the last entry, and a 6dp-wide,
     * 1px-high spacer goes between entries.
     */
    private void addCatalog(String name, boolean isLast) {
        final AdapterLinkFileItemBinding binding = AdapterLinkFileItemBinding.inflate(getLayoutInflater());
        binding.tvName.setText(name);
        binding.ivIcon.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // The spacer is added only when an entry already exists, so the first entry has no leading
        // gap.
        if (mBinding.llCatalog.getChildCount() > 0) {
            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    dip2px(6), 1));
            mBinding.llCatalog.addView(view);
        }
        mBinding.llCatalog.addView(binding.getRoot());
    }

    private void showCatalogs(List<TreeItem> catalogList) {
        if (EmptyUtils.isNotEmpty(catalogList)) {
            // With three items, the first two show the arrow and only the third, i == size-1,
            // hides it.
            for (int i = 0; i<catalogList.size(); i++) {
                TreeItem catalogItem = catalogList.get(i);
                addCatalog(((TianTongCatalogItem) catalogItem.tag).getName(), i==catalogList.size()-1);
            }
        }
    }

    private void showCatalogDialog(View view) {
        ViewClickDelayUtil.clickDelay(view);
        // Uses the cached tree immediately, or fetches it with a progress indicator; the dialog
        // opens only if the tree is non-empty.
        getSameLevel(true, (list) -> {
            if (EmptyUtils.isNotEmpty(list)) {
                TreeDialog.newInstance(getString(R.string.choose_ttm),list)
                        .setCheckedStyle(CheckedStyleEnum.RadioBox)
                        .setOnItemClickListener(new TreeDialog.OnItemClickListener(){

                            @Override
                            public void onItemClick(TreeAdapter adapter, TreeItem treeItem) {
                                // The flag is read before clearAllChecked resets it. Tapping an
                                // unchecked node makes it the only checked one, and tapping the
                                // checked node unchecks it.
                                final boolean isChecked = treeItem.isChecked;
                                // Clearing runs over mTreeItems, the same list handed to the
                                // dialog, so the dialog rows reflect the change after
                                // notifyDataSetChanged.
                                TreeItem.clearAllChecked(mTreeItems);
                                treeItem.isChecked = !isChecked;
                                TreeItem.setParentChecked(treeItem);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onTriangle(TreeAdapter adapter, TreeItem node) {
                                // The loading state is drawn before the request, and the callback
                                // clears it on both success and failure.
                                node.isLoading = true;
                                adapter.notifyDataSetChanged();
                                final TianTongCatalogItem catalog = (TianTongCatalogItem) node.tag;
                                getNextCategory(catalog.id, (catalogList -> {
                                    node.isLoading = false;
                                    // Children are replaced rather than appended, so tapping the
                                    // triangle again refetches and rebuilds that level.
                                    node.children = new ArrayList<>();
                                    if (EmptyUtils.isNotEmpty(catalogList)) {
                                        for (TianTongCatalogItem c : catalogList) {
                                            final TreeItem item = c.asTreeItem(node);
                                            // hasNextLevel comes from whether asTreeItem produced
                                            // children. The children are then dropped, so that
                                            // level is fetched only when its own triangle is
                                            // tapped.
                                            item.hasNextLevel = EmptyUtils.isNotEmpty(item.children);
                                            item.children = null;
                                            node.children.add(item);
                                        }
                                        // A node expands only when children came back; an empty or
                                        // failed result leaves it collapsed with an empty child
                                        // list.
                                        node.isExpand = true;
                                    }
                                    adapter.notifyDataSetChanged();
                                }));
                            }
                        })
                        .setOnConfirmClickListener((view1) -> {
                            // The breadcrumb is rebuilt from the checked nodes; when nothing is
                            // checked it stays empty.
                            mBinding.llCatalog.removeAllViews();
                            final TreeItem firstCheckedItem = TreeItem.getFirstCheckedItem(mTreeItems);
                            if (firstCheckedItem != null) {
                                mId = ((TianTongCatalogItem) firstCheckedItem.tag).id;
                                // The returned nodes are drawn as the breadcrumb, and the last one
                                // gets no arrow.
                                final List<TreeItem> items = TreeItem.getFirstCheckedItems(mTreeItems);
                                showCatalogs(items);
                            } else {
                                mId = null;
                            }
                            // Paging restarts because the catalog filter changed; page 1 also
                            // brings back the progress indicator.
                            mPageNum = 1;
                            loadData(mPageNum);
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });
    }

    private void setupIndicator() {
        final DrawableBar drawableBar = new DrawableBar(this, R.drawable.indicator_bar);
        mBinding.indicator.setScrollBar(drawableBar);
        final List<String> tabName = new ArrayList<>();
        tabName.add(getString(R.string.case_source));
        tabName.add(getString(R.string.referral_time));
        mBinding.indicator.setAdapter(new SimpleIndicatorAdapter(this, tabName));
        mBinding.indicator.setOnIndicatorItemClickListener((clickItemView, position) -> {
            // Changing sort invalidates loaded pages, so the list reloads from page 1.
            sort = position + 1;
            mPageNum=1;
            loadData(mPageNum);
            return false;
        });
        final OnTransitionTextListener textListener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                // The current tab is drawn bold and the others regular. requestLayout is called
                // because a typeface change can change the text width.
                final TextView textView = super.getTextView(tabItemView, position);
                if (position == mBinding.indicator.getCurrentItem()) {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                }
                textView.requestLayout();
                return textView;
            }
        }.setColor(ContextCompat.getColor(this, R.color.text_primary_on),
                ContextCompat.getColor(this, R.color.text_primary)).setSize(15,15);
        mBinding.indicator.setOnTransitionListener(textListener);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused, so the listeners are attached a single time and the base class
        // always gets the same instance.
        if (mAdapter == null) {
            mAdapter = new TianTongListAdapter();
            mAdapter.setOnClickLabelListener((position, label) -> {
                final CatalogListResp.CaseItem item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Tapping a label opens the search screen with that label under key_label.
                bundle.putString("key_label", label);
                goActivity(TianTongSearchListActivity.class, bundle);
            });
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                final CatalogListResp.CaseItem item = mAdapter.getItem(position);
                // Opens the case in a web page whose URL ends with the case id as a query
                // parameter; the id is also passed separately with the library tag.
                MainBodyWebActivity.openH5(this, item.title,
                        "https://mobile.caselaw.example/page_identicalCode/identicalCode/identicalCodeContent?" +
                                "app=1&" +
                                "id=" + item.id,
                        item.id, LibEnum.ttm);
            });
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int pageNum) {
        // The page size 20 must match the check in hasMoreData.
        final RequestBody body = new RequestBodyBuilder()
                .addParam("pageNo", pageNum)
                .addParam("pageSize", 20)
                .addParam("id", mId)
                .addParam("sort", sort)
                .build();
        final Api api = RetrofitManager.getInstance().create(Api.class);
        Observable<Root<CatalogListResp>> obs = api.catalogList(body)
                .compose(new LifecycleTransformer<>(this));
        // A progress indicator shows only on page 1, so loading more pages does not block the
        // screen.
        if (pageNum == 1) {
            obs = obs.compose(new ProgressTransformer<>(this));
        }
        obs.subscribe(new FxRecyclerViewHttpObserver<Root<CatalogListResp>, CatalogListResp.CaseItem>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<CatalogListResp.CaseItem> getListData(Root<CatalogListResp> root) {
                if (root != null && root.result != null) {
                    // The total count label is refreshed on every page, using the server's total
                    // rather than the items loaded so far.
                    mBinding.tvResultCount.setText(getString(R.string.search_result_count_format, root.result.total));
                    return root.result.caseList;
                } else {
                    return null;
                }
            }

            @Override
            public boolean isFirstPage() {
                // Reads the mPageNum field rather than the pageNum argument, so callers must set
                // mPageNum before calling loadData.
                return mPageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<CatalogListResp> root) {
                boolean hasMore = false;
                try {
                    // A full page of 20 means more may follow, so a total of exactly 20 costs one
                    // extra, empty request. A null anywhere in the chain throws, is swallowed, and
                    // yields false.
                    hasMore = root.result.caseList.size() == 20;
                } catch (Exception ignore) {
                }
                return hasMore;
            }
        });
    }

    @Deprecated
    private void getSameLevel(boolean showProgress, DataRunnable<List<TreeItem>> runnable) {
        // A cached tree is returned at once, with no request, and the callback runs on the same
        // call stack.
        if (mTreeItems != null) {
            if (runnable != null) runnable.run(mTreeItems);
            return;
        }
        final Api api = RetrofitManager.getInstance().create(Api.class);
        Observable<Root<List<TianTongCatalogItem>>> obs = api.getSameLevel(mCatalog.id)
                .compose(new LifecycleTransformer<>(this));
        if (showProgress) {
            obs = obs.compose(new ProgressTransformer<>(this));
        }
        obs.subscribe(new FxHttpObserver<Root<List<TianTongCatalogItem>>>(this) {
            @Override
            public void onSuccess(Root<List<TianTongCatalogItem>> root) {
                // The root is the current catalog, checked by default, and its children are the
                // same-level catalogs. Each child is marked hasNextLevel with an empty list so its
                // triangle triggers getNextCategory.
                mTreeItems = new ArrayList<>();
                final TreeItem item = mCatalog.asTreeItem(null);
                item.isChecked = true;
                item.children = new ArrayList<>();
                mTreeItems.add(item); //根节点添加到首位
                if (EmptyUtils.isNotEmpty(root.result)) {
                    for (TianTongCatalogItem catalogItem : root.result) {
                        final TreeItem treeItem = catalogItem.asTreeItem(item);
                        treeItem.hasNextLevel = true;
                        treeItem.children = new ArrayList<>();
                        item.children.add(treeItem);
                    }
                }
                if (runnable != null) runnable.run(mTreeItems);
            }
        });
    }

    /**
     * 获取下一层级目录
     *
     * @param categoryId
     * @param runnable
     */
    private void getNextCategory(String categoryId, DataRunnable<List<TianTongCatalogItem>> runnable) {
        // Only the response's catalogList is used, so one case per page keeps the payload small.
        final RequestBody callBody = new RequestBodyBuilder()
                .addParam("pageNo", 1).addParam("pageSize", 1)
                .addParam("id", categoryId)
                .build();
        final Api api = RetrofitManager.getInstance().create(Api.class);
        final Observable<Root<CatalogListResp>> obs = api.catalogList(callBody)
                .compose(new LifecycleTransformer<>(this));
        obs.subscribe(new FxHttpObserver<Root<CatalogListResp>>(this) {
            @Override
            public void onSuccess(Root<CatalogListResp> root) {
                if (root != null && root.result != null) {
                    // catalogList itself may be null; onTriangle handles that through isNotEmpty.
                    runnable.run(root.result.catalogList);
                } else {
                    runnable.run(null);
                }
            }

            @Override
            public void onErrorLegacy(int errorCode, String message, @Nullable Root<CatalogListResp> root) {
                // The base error handling runs first; the null callback then lets onTriangle clear
                // the node's loading state.
                super.onErrorLegacy(errorCode, message, root);
                //请求失败也要传Null
                runnable.run(null);
            }
        });
    }

}
