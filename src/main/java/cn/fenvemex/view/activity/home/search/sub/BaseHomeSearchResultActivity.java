/*
 * Shared helpers for search result screens. The screen keeps a current library reported through
 * IHomeSearchResult, sets up a tab indicator whose selected tab is bold, and caps counts at 99+.
 * It draws CheckedFilter chips with delete buttons into a flow layout, and getAllCheckedFilter
 * merges the keywords and the dialog's checked filters into one list.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutSearchResultFilterBinding;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.util.UniqueList;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.SimpleIndicatorAdapter;
import cn.fenvemex.view.widget.fragment.dialog.BaseFilterDialog;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.FirstLineMarginFlowLayout;
import com.flyco.roundview.RoundFrameLayout;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

public abstract class BaseHomeSearchResultActivity extends BaseActivity
        implements IHomeSearchResult {
    /**
     * Null until a subclass calls setCurrentLib.
     */
    private LibEnum mCurrentLib;

    @Override
    public LibEnum getCurrentLib() {
        return this.mCurrentLib;
    }

    protected void setCurrentLib(LibEnum currentLib) {
        this.mCurrentLib = currentLib;
    }

    /**
     * Returns the adapter so the caller can refresh its items; onItemClick may be null and is then
     * skipped on clicks.
     */
    protected Indicator.IndicatorAdapter setupIndicator(
            Indicator indicator,
            List<String> list,
            int currentItem,
            DataRunnable<Integer> onItemClick) {
        SimpleIndicatorAdapter adapter = new SimpleIndicatorAdapter(this, list);
        indicator.setScrollBar(new DrawableBar(this, R.drawable.indicator_bar));
        indicator.setAdapter(adapter);
        indicator.setOnIndicatorItemClickListener(
                (clickItemView, position) -> {
                    if (onItemClick != null) {
                        onItemClick.run(position);
                    }
                    return false;
                });
        indicator.setOnTransitionListener(
                new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        TextView textView = super.getTextView(tabItemView, position);
                        textView.setPadding(
                                BaseHomeSearchResultActivity.this.dip2px(8),
                                0,
                                BaseHomeSearchResultActivity.this.dip2px(8),
                                0);
                        // Weight is chosen by comparing with the indicator's current item each
                        // time the text view is fetched. Both sizes are 14, so selected and other
                        // tabs differ only in color and weight.
                        if (position == indicator.getCurrentItem()) {
                            textView.setTypeface(
                                    FontUtil.getTypeFace(
                                            textView.getContext(),
                                            FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                        } else {
                            textView.setTypeface(
                                    FontUtil.getTypeFace(
                                            textView.getContext(),
                                            FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                        }
                        textView.requestLayout();
                        return textView;
                    }
                }.setColor(
                                ContextCompat.getColor(this, R.color.text_primary_on),
                                ContextCompat.getColor(this, R.color.text_primary))
                        .setSize(14, 14));
        // Set without animation after the adapter and listeners are attached, so the initial tab
        // is styled by the listener.
        indicator.setCurrentItem(currentItem, false);
        return adapter;
    }

    /**
     * For example, 100 gives "99+", while 99 gives "99"; zero and negative counts pass through
     * unchanged.
     */
    protected String formatCount(int count) {
        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    /**
     * A null or empty list adds no chips.
     */
    protected void addFilters(
            List<CheckedFilter> checkedFilters,
            FirstLineMarginFlowLayout containerFlowLayout,
            DataRunnable<View> deleted) {
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            checkedFilters.stream()
                    .forEach(
                            filter -> {
                                addFilter(filter, containerFlowLayout, deleted);
                            });
        }
    }

    protected void addFilter(
            CheckedFilter filter,
            FirstLineMarginFlowLayout containerFlowLayout,
            DataRunnable<View> deleted) {
        // Filters that are null or have empty text get no chip.
        if (EmptyUtils.isNotNull(filter) && EmptyUtils.isNotEmpty(filter.text)) {
            LayoutSearchResultFilterBinding binding =
                    LayoutSearchResultFilterBinding.inflate(getLayoutInflater());
            binding.tvText.setText(filter.text);
            binding.ivDel.setOnClickListener(
                    v -> {
                        // The chip is removed from the layout first, then handed to deleted, which
                        // must not be null because it is called without a check.
                        RoundFrameLayout filterView = binding.getRoot();
                        containerFlowLayout.removeView(filterView);
                        deleted.run(filterView);
                    });
            // The tag lets the deleted callback recover which filter the removed chip stood for.
            binding.getRoot().setTag(filter);
            containerFlowLayout.addView(binding.getRoot());
        }
    }

    protected List<CheckedFilter> getAllCheckedFilter(
            String keywords, BaseFilterDialog.FilterParam filterParam) {
        // Non-empty keywords go first as a keywords filter, followed by any checked filters from
        // the dialog parameters.
        List<CheckedFilter> filters = new UniqueList<>();
        if (EmptyUtils.isNotEmpty(keywords)) {
            filters.add(new CheckedFilter(null, keywords, SearchFilterFieldEnum.keywords));
        }
        if (filterParam != null) {
            filters.addAll(filterParam.checkedFilters);
        }
        return filters;
    }
}
