/*
 * Searches codes by the typed keyword within a category picked from FxCodeSearchEnum, showing
 * paged results and opening FxOutlineZoneActivity when a result or a suggested word is tapped.
 * loadData reads the keyword box and mTypeEnum each time it is called. It runs at start-up, on
 * search and on a category change, and every one of these resets mPageNum to 1. Each text change
 * asks GetIndexKeywordHelper for suggestions, which are wrapped into groups and shown in a popup
 * under the keyword box. Clearing the text dismisses that popup and discards it.
 */
package cn.fenvemex.view.activity.home.outline;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityFxCodeSearchBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.AssociationalWordsGroup;
import cn.fenvemex.enumeration.FxCodeSearchEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.GetIndexKeywordHelper;
import cn.fenvemex.http.api.outline.Api;
import cn.fenvemex.http.api.outline.GetKeywordSearchResultReq;
import cn.fenvemex.http.api.outline.GetKeywordSearchResultResp;
import cn.fenvemex.http.observer.FxRecyclerViewHttpObserver;
import cn.fenvemex.http.resp.IdValue;
import cn.fenvemex.view.activity.BaseRecyclerViewActivity;
import cn.fenvemex.view.adapter.FxCodeAdapter;
import cn.fenvemex.view.widget.pop.AssociationalWordsPopWindow;
import cn.fenvemex.view.widget.pop.SingleChoicePopWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class FxCodeSearchActivity extends BaseRecyclerViewActivity {
    private ActivityFxCodeSearchBinding mBinding;
    private FxCodeAdapter mAdapter;
    /**
     * The category used until the user picks another. Its value is sent as dh and its text is
     * shown on the drop button.
     */
    private FxCodeSearchEnum mTypeEnum = FxCodeSearchEnum.xfjxgf;
    private AssociationalWordsPopWindow mAssociationalWordsPopWindow;
    private GetIndexKeywordHelper mGetIndexKeywordHelper = new GetIndexKeywordHelper();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fx_code_search;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBinding = ActivityFxCodeSearchBinding.bind(rootView);

        hideActionBar();

        mBinding.searchView.binding.ivActionBack.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            onClickActionBack(view);
        });
        mBinding.searchView.binding.ivVoice.setVisibility(View.GONE);
        mBinding.searchView.binding.ivCamera.setVisibility(View.GONE);
        // The keywords argument is not used, because loadData reads the trimmed text straight from
        // the edit box.
        mBinding.searchView.setOnSearchListener((view, keywords) -> {
            mPageNum = 1;
            loadData(mPageNum);
        });

        mBinding.searchView.binding.tvDrop.setText(mTypeEnum.text);
        mBinding.searchView.binding.tvDrop.setEnableJustify(false);
        mBinding.searchView.binding.tvDrop.setOnClickListener(view -> {
            ViewClickDelayUtil.clickDelay(view);
            // The soft keyboard is hidden before the category popup opens, so the popup is not
            // covered by it.
            DisplayUtil.hideSoftInputForced(this, mBinding.searchView.binding.etKeywords);
            SingleChoicePopWindow singleChoicePopWindow = SingleChoicePopWindow.
                    newInstance(FxCodeSearchActivity.this, FxCodeSearchEnum.getTexts());
            // The current category is preselected by its ordinal. Choosing an item maps the chosen
            // text back to an enum value, updates the button label and reloads from page 1. The
            // popup sits under the search bar, offset by 10dp minus the popup's shadow width.
            singleChoicePopWindow.setDefaultCheckedPosition(mTypeEnum.ordinal())
                    .setOnItemClickListener((position, text) -> {
                        mTypeEnum = FxCodeSearchEnum.valueTextOf(text);
                        mBinding.searchView.binding.tvDrop.setText(mTypeEnum.text);
                        mPageNum = 1;
                        loadData(mPageNum);
                        return false;
                    }).showAsDropDown(mBinding.searchView.binding.getRoot(), 0,
                            DisplayUtil.dip2px(FxCodeSearchActivity.this, 10) - SingleChoicePopWindow.getShadowWidth());
        });

        mBinding.searchView.binding.etKeywords.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Suggestions use the trimmed text, so input made only of spaces counts as empty
                // and hides the popup.
                loadAssociationalWords(s.toString().trim());
            }
        });

        // The first load happens here, which is why firstLoadData is left empty.
        mPageNum = 1;
        loadData(mPageNum);
    }

    @Override
    protected void firstLoadData() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new FxCodeAdapter();
            mAdapter.setOnItemClickListener(this::onItemClick);
        }

        return mAdapter;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.fx_outline));
        bundle.putString("keywordid", ((IdValue) mAdapter.getItem(position)).id);
        goActivity(FxOutlineZoneActivity.class, bundle);
    }

    @Override
    protected void loadData(int pageNum) {
        GetKeywordSearchResultReq req = new GetKeywordSearchResultReq();
        req.pagenum = pageNum;
        // The keyword and category are read fresh on every call, so later pages follow whatever is
        // in the box at that moment.
        req.keyword = mBinding.searchView.binding.etKeywords.getText().toString().trim();
        req.dh = mTypeEnum.value;

        Observable<Root<GetKeywordSearchResultResp>> observable = RetrofitManager.getInstance().create(Api.class)
                .getKeywordSearchResult(req.buildQueryMap())
                .compose(new LifecycleTransformer<>(this));

        // The progress dialog is added only for page 1, so loading further pages does not block
        // the screen.
        if (pageNum == 1) {
            observable = observable.compose(new ProgressTransformer<>(this));
        }
        observable.subscribe(new FxRecyclerViewHttpObserver<Root<GetKeywordSearchResultResp>, IdValue>(this, mAdapter, mSmartRecyclerView, mSmartRecyclerView) {
            @Override
            public List<IdValue> getListData(Root<GetKeywordSearchResultResp> resp) {
                List<IdValue> dataList = new ArrayList<>();
                // A null data or empty resulthtml yields an empty list. Each item is converted to
                // IdValue for the shared adapter.
                if (resp.data != null && EmptyUtils.isNotEmpty(resp.data.resulthtml)) {
                    resp.data.resulthtml.forEach(item -> dataList.add(item.asIdValue()));
                }
                return dataList;
            }

            @Override
            public boolean isFirstPage() {
                return pageNum == 1;
            }

            @Override
            public boolean hasMoreData(Root<GetKeywordSearchResultResp> resp) {
                try {
                    // More pages are requested while the server's total exceeds the adapter's item
                    // count. For example, a total of 45 with 40 items loaded gives true. If data
                    // is null, the exception is swallowed and the result is false.
                    return resp.data.total > mAdapter.getItemCount();
                } catch (Exception e) {
                }
                return false;
            }
        });
    }

    /**
     * 加载关联词
     */
    private void loadAssociationalWords(String searchText) {
        // Blank input hides the popup instead of asking for suggestions.
        if (EmptyUtils.isEmpty(searchText)) {
            hideAssociationalWordsPopWindow();
            return;
        }
        // The helper's callback passes the fetched suggestion list, which is shown in the
        // dropdown.
        mGetIndexKeywordHelper.load(this, LibEnum.fxdg, searchText, associationalWordsGroups -> {
            showAssociationalWordsPopWindow(associationalWordsGroups);
        });
    }

    /**
     * 关联词点击事件
     */
    private void onClickAssociationalWords(AssociationalWords item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.fx_outline));
        // A suggestion opens the zone screen by its own keyword_id, the same way a result row
        // does.
        bundle.putString("keywordid", item.keyword_id);
        goActivity(FxOutlineZoneActivity.class, bundle);
    }

    /**
     * 显示关联词
     */
    protected void showAssociationalWordsPopWindow(List<AssociationalWords> associationalWordsList) {
        // 重新调整集合
        if (EmptyUtils.isEmpty(associationalWordsList)) {
            // An empty result still goes through the group popup with null items rather than
            // stopping here.
            showAssociationalWordsGroupPopWindow(null);
            return;
        }
        List<AssociationalWordsGroup> lists = new ArrayList<>();

        associationalWordsList.stream().forEach(item -> {
            // Each suggestion becomes its own group, one to one and in the same order.
            lists.add(new AssociationalWordsGroup(item));
        });

        showAssociationalWordsGroupPopWindow(lists);
    }

    /**
     * 显示关联词分组
     */
    protected void showAssociationalWordsGroupPopWindow(List<AssociationalWordsGroup> associationalWordsList) {
        // The popup is created once and reused, and its click listener is attached only when it is
        // created.
        if (mAssociationalWordsPopWindow == null) {
            mAssociationalWordsPopWindow = new AssociationalWordsPopWindow(this);
            mAssociationalWordsPopWindow.setOnItemClickListener(item -> {
                onClickAssociationalWords(item);
            });
        }
        mAssociationalWordsPopWindow.setItems(associationalWordsList);
        mAssociationalWordsPopWindow.showAsDropDown(mBinding.searchView.binding.llKeywords);
    }

    private void hideAssociationalWordsPopWindow() {
        if (mAssociationalWordsPopWindow != null) {
            if (mAssociationalWordsPopWindow.isShowing()) {
                mAssociationalWordsPopWindow.dismiss();
            }
            // Clearing the reference means the next suggestion result builds a fresh popup.
            mAssociationalWordsPopWindow = null;
        }
    }
}
