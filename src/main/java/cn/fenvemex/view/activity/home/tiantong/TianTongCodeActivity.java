/*
 * Shows the ttm catalogue as two lists: a left list of top-level entries from catalogTree, and a
 * right tree for the selected entry whose deeper levels are fetched on demand. Once the left list
 * loads, its first entry is shown automatically. Each selection rebuilds the right adapter from a
 * clone of the entry plus its same-level results. Tapping a right item converts the displayed tree
 * into TreeItem objects, finds the path from the root to that item, and opens the tab-list screen
 * with that path and the root tab. The search box opens the advanced search for a result; a
 * successful result opens the search list and keeps the parameters for the next search.
 */
package cn.fenvemex.view.activity.home.tiantong;

import android.content.Intent;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityTianTongCodeBinding;
import cn.fenvemex.entity.TianTongCatalogItem;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.tiantong.Api;
import cn.fenvemex.http.api.tiantong.CatalogListResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;
import cn.fenvemex.view.adapter.TianTongCodeLevel01Adapter;
import cn.fenvemex.view.adapter.TianTongCodeSubLevelAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.decoration.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TianTongCodeActivity extends BaseActivity {

    private ActivityTianTongCodeBinding mBinding;
    private TianTongCodeLevel01Adapter mLevel01Adapter;
    private TianTongCodeSubLevelAdapter mSubLevelAdapter;
    /**
     * Last parameters returned by the advanced search. It is null at first, and open then
     * substitutes an empty SearchParam.
     */
    private BaseAdvanceSearchActivity.SearchParam mParam;
    /**
     * Request code used to start the advanced search and matched again in onActivityResult.
     */
    private final int mRequestCodeForSearch = 1;
    public static final String PARAM_KEYWORDS = "key_keywords";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tian_tong_code;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.tools_ttmzk);
        mBinding = ActivityTianTongCodeBinding.bind(view);
        setActionBarFloat(true);
        setWhiteActionBar();

        mBinding.layoutSearchTextview.getRoot().setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            TianTongAdvanceSearchActivity.open(this, mParam, mRequestCodeForSearch);
        });

        mBinding.vNewUploadCase.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(NewUploadCaseActivity.class);
        });

        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, dip2px(10), 0,
                dip2px(10), 0, dip2px(10));
        mBinding.recyclerviewRight.addItemDecoration(itemDecoration);

        loadLeft();

        // Tapping the empty view hides it and retries the top-level load.
        mBinding.llEmpty.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            mBinding.llEmpty.setVisibility(View.GONE);
            loadLeft();
        });
    }

    private void onLevel01ItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The checked position must be set before loading, because onItemClick later reads it to
        // build the root tab.
        mLevel01Adapter.setCheckPosition(position);
        TianTongCatalogItem level01 = mLevel01Adapter.getItem(position);
        loadRight(level01);
    }

    private void loadLeft() {
        RetrofitManager.getInstance().create(Api.class)
                .catalogTree()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<List<TianTongCatalogItem>>>(this) {
                    @Override
                    public void onSuccess(Root<List<TianTongCatalogItem>> res) {
                        // Only a non-empty result creates the left adapter, and its first entry is
                        // loaded on the right straight away. showEmpty then reveals the empty view
                        // only while no adapter exists, so a failed reload after an earlier
                        // success keeps the old list.
                        if (EmptyUtils.isNotEmpty(res.result)) {
                            mLevel01Adapter = new TianTongCodeLevel01Adapter();
                            mLevel01Adapter.setOnItemClickListener((adapter, view, position) -> onLevel01ItemClick(adapter, view, position));
                            mLevel01Adapter.setNewInstance(res.result);
                            mBinding.recyclerviewLeft.setAdapter(mLevel01Adapter);
                            loadRight(mLevel01Adapter.getItem(0));
                        }
                        showEmpty();
                    }

                    @Override
                    public void onError(int code, String msg, Root<List<TianTongCatalogItem>> data) {
                        super.onError(code, msg, data);
                        showEmpty();
                    }

                    private void showEmpty() {
                        if (mLevel01Adapter == null) {
                            mBinding.llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void loadRight(TianTongCatalogItem level01) {
        // A fresh adapter for each selection drops the expanded state of the previously selected
        // entry.
        mSubLevelAdapter = new TianTongCodeSubLevelAdapter(0);
        // The first row is a clone of the selected entry. asTreeItems skips index 0 for that
        // reason, so it must stay first, with the same-level results appended after it.
        TianTongCatalogItem rootItem = level01.clone();
        mSubLevelAdapter.addData(rootItem);
        mBinding.recyclerviewRight.setAdapter(mSubLevelAdapter);
        mSubLevelAdapter.setOnItemClickListener(new TianTongCodeSubLevelAdapter.OnItemClickListener() {
            @Override
            public void onItemExpand(TianTongCatalogItem data) {
                // Nodes whose children are already loaded just toggle. Otherwise children are
                // fetched: a non-empty result becomes a list led by a clone of the node, followed
                // by the fetched items with their children cleared, which matches the skip of
                // index 0 in asTreeItems. An empty or failed fetch leaves the node collapsed and
                // childless, so the next tap fetches again.
                if (EmptyUtils.isNotEmpty(data.getChildren())) {
                    data.isExpand = !data.isExpand;
                    mSubLevelAdapter.notifyDataSetChanged();
                } else {
                    loadRightNextCategory(data.id, res -> {
                        if (EmptyUtils.isNotEmpty(res)) {
                            List<TianTongCatalogItem> children = new ArrayList<>();
                            children.add(data.clone());
                            for (TianTongCatalogItem item : res) {
                                item.children = null;
                                children.add(item);
                            }
                            data.children = children;
                            data.isExpand = !data.isExpand;
                            mSubLevelAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onItemClick(TianTongCatalogItem data) {
                ArrayList<TreeItem> link = new ArrayList<>();
                ArrayList<TreeItem> tab = new ArrayList<>();

                // The root tab is built from the checked left entry. It is always expanded, and
                // marked checked only when the tapped item is that entry itself.
                TianTongCatalogItem catalogItem = mLevel01Adapter.getItem(mLevel01Adapter.getCheckPosition());
                TreeItem treeItem = catalogItem.asTreeItem(null);
                treeItem.isExpand = true;
                treeItem.isChecked = catalogItem.equals(data);
                treeItem.children = new ArrayList<>();
                tab.add(treeItem);
                // current is the TreeItem for the tapped data. getLinkList climbs its parent chain
                // to build the path.
                TreeItem current = asTreeItems(treeItem.children, mSubLevelAdapter.getData(), treeItem, data);
                TreeItem.setParentChecked(current);
                getLinkList(link, current);
                TianTongTabListActivity.open(TianTongCodeActivity.this, link, tab);
            }

            // Recursively mirrors origin into result under parent, skipping the copy at index 0,
            // copying expand state and marking items equal to check. The search runs depth-first:
            // each item, then its descendants, then the next sibling. Example: origin [copy of A,
            // B, C], C's children [copy of C, D], check D gives B no, C no, then D, whose TreeItem
            // has C's TreeItem as parent.
            private TreeItem asTreeItems(List<TreeItem> result, List<TianTongCatalogItem> origin, TreeItem parent, TianTongCatalogItem check) {
                TreeItem current = null;
                if (parent.tag.equals(check)) {
                    current = parent;
                }
                for (int i = 0; i < origin.size(); i++) {
                    // the first entry is a copy of the parent itself
                    if (i == 0) continue;
                    TianTongCatalogItem originItem = origin.get(i);
                    TreeItem target = originItem.asTreeItem(parent);
                    if (current == null && originItem.equals(check)) {
                        current = target;
                    }
                    target.isChecked = originItem.equals(check);
                    target.isExpand = originItem.isExpand;
                    target.children = new ArrayList<>();
                    if (EmptyUtils.isNotEmpty(originItem.children)) {
                        TreeItem childCurrent = asTreeItems(target.children, originItem.children, target, check);
                        if (current == null && childCurrent != null) {
                            current = childCurrent;
                        }
                    }
                    result.add(target);
                }
                return current;
            }

            private void getLinkList(List<TreeItem> link, TreeItem treeItem) {
                // Inserting at index 0 while climbing to the parent yields the path root-first,
                // for example [root, C, D] for D.
                link.add(0, treeItem);
                if (treeItem.parent != null) {
                    getLinkList(link, treeItem.parent);
                }
            }
        });
        // Same-level items are appended after the cloned first row only on success; this observer
        // overrides no error handler.
        RetrofitManager.getInstance().create(Api.class)
                .getSameLevel(level01.id)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<List<TianTongCatalogItem>>>(this) {
                    @Override
                    public void onSuccess(Root<List<TianTongCatalogItem>> res) {
                        mSubLevelAdapter.addData(res.result);
                    }
                });
    }

    private void loadRightNextCategory(String id, DataRunnable<List<TianTongCatalogItem>> runnable) {
        // Requests page 1 with pageSize 1 for the given id. Whatever catalogList the response
        // holds is handed to runnable.
        RequestBody requestBody = new RequestBodyBuilder()
                .addParam("pageNo", 1)
                .addParam("pageSize", 1)
                .addParam("id", id)
                .build();
        RetrofitManager.getInstance().create(Api.class)
                .catalogList(requestBody)
                .compose(new ProgressTransformer<>(this))
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CatalogListResp>>(this) {
                    @Override
                    public void onSuccess(Root<CatalogListResp> res) {
                        // A null response or result passes null, and so does onErrorLegacy, so on
                        // these paths runnable receives either the list or null.
                        if (res != null && res.result != null) {
                            runnable.run(res.result.catalogList);
                        } else {
                            runnable.run(null);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<CatalogListResp> res) {
                        super.onErrorLegacy(code, msg, res);
                        runnable.run(null);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the advanced search update mParam and open the search list.
        if (requestCode == mRequestCodeForSearch && resultCode == RESULT_OK) {
            mParam = TianTongAdvanceSearchActivity.parseParam(data);
            TianTongSearchListActivity.open(this, mParam);
        }
    }
}
