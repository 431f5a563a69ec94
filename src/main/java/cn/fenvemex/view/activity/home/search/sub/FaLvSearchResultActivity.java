/*
 * Shows six legal-document categories as tabs of one aggregate page, with their counts held in
 * inherited fields where -1 means the count is not known yet. showFaLv and resetKeywordsFaLv set
 * those counts to -1 and then call each category's own method. onTotalCountChanged rebuilds the
 * tab labels and the summed badge after every count change. Once all six counts are non-negative
 * and this page is current, it picks a tab that has results and asks that category to show its
 * list. Because the counts are reset before the category methods run, the all-known check cannot
 * pass on old values.
 */
package cn.fenvemex.view.activity.home.search.sub;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.view.activity.home.search.sub.falv.CountryActivity;

import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规搜索结果页
 */
public abstract class FaLvSearchResultActivity extends CountryActivity {
    /**
     * Adapter returned by setupIndicator; it stays null until showIndicator_FaLv has run, which is
     * why onTotalCountChanged checks it before notifying.
     */
    private Indicator.IndicatorAdapter mIndicatorAdapter;
    /**
     * Tab index from 0 to 5, in the same order as the labels in refreshDropItems: country, local,
     * legislative, judicial, GAT, international.
     */
    private int indicatorPosition = 0;
    /**
     * A single list that is cleared and refilled in place rather than replaced, so the list passed
     * to setupIndicator keeps receiving new labels.
     */
    private List<String> dropItems = new ArrayList<>();

    /**
     * The labels are built from the counts as they are at the moment of the call. The tap callback
     * stores the index and shows that category's list; an index outside 0 to 5 is stored but shows
     * nothing.
     */
    private void showIndicator_FaLv(Indicator indicator) {
        refreshDropItems();
        mIndicatorAdapter = setupIndicator(indicator, dropItems, indicatorPosition, integer -> {
            indicatorPosition = integer;
            if (integer == 0)
                showFaLv_Country(true);
            else if (integer == 1)
                showFaLv_Local(true);
            else if (integer == 2)
                showFaLv_Legislative(true);
            else if (integer == 3)
                showFaLv_Judicial(true);
            else if (integer == 4)
                showFaLv_GAT(true);
            else if (integer == 5)
                showFaLv_International(true);
        });
    }

    //当前页面是否显示
    private boolean isCurrentPage() {
        return getCurrentLib() == LibEnum.more;
    }

    /**
     * Example: indicatorPosition 3, judicial count 0, country count 0, local count 12. The first
     * block does not match, and the second block returns 1. When every count is 0 or -1, the
     * result is 0.
     */
    private int getHasListTab() {
        //优先保留当前选中且有数据的分类，否则取第一个有数据的分类
        if (indicatorPosition != 0) {
            if (indicatorPosition == 1 && mTotalCount_Local > 0) {
                return 1;
            } else if (indicatorPosition == 2 && mTotalCount_Legislative > 0) {
                return 2;
            } else if (indicatorPosition == 3 && mTotalCount_Judicial > 0) {
                return 3;
            } else if (indicatorPosition == 4 && mTotalCount_GAT > 0) {
                return 4;
            } else if (indicatorPosition == 5 && mTotalCount_International > 0) {
                return 5;
            }
        }
        if (mTotalCount_Country > 0) {
            return 0;
        } else if (mTotalCount_Local > 0) {
            return 1;
        } else if (mTotalCount_Legislative > 0) {
            return 2;
        } else if (mTotalCount_Judicial > 0) {
            return 3;
        } else if (mTotalCount_GAT > 0) {
            return 4;
        } else if (mTotalCount_International > 0) {
            return 5;
        }
        return 0;
    }

    /**
     * Each label is "name(count)", and an unknown count of -1 is shown as 0.
     */
    private List<String> refreshDropItems() {
        dropItems.clear();

        dropItems.add("国家法律(" + realCount(mTotalCount_Country) + ")");
        dropItems.add("地方法规(" + realCount(mTotalCount_Local) + ")");
        dropItems.add("立法资料(" + realCount(mTotalCount_Legislative) + ")");
        dropItems.add("司法资料(" + realCount(mTotalCount_Judicial) + ")");
        dropItems.add("港澳台法规(" + realCount(mTotalCount_GAT) + ")");
        dropItems.add("国际法(" + realCount(mTotalCount_International) + ")");

        return dropItems;
    }

    //得到真实数，如果没查到，会是-1，这个时候计数0
    private int realCount(int count) {
        if (isRealCount(count)) {
            return count;
        }
        return 0;
    }

    @Override
    public void onTotalCountChanged() {
        refreshDropItems();
        if (mIndicatorAdapter != null) {
            mIndicatorAdapter.notifyDataSetChanged();
        }
        //所有法规为6项的和
        int count = realCount(mTotalCount_Country) + realCount(mTotalCount_Local) + realCount(mTotalCount_Legislative) + realCount(mTotalCount_Judicial) + realCount(mTotalCount_GAT) + realCount(mTotalCount_International);
        getBinding().vFaLv.setValue(formatCount(count));

        //当六个分类计数查询都到后，且处于当前页面时，显示数据
        if (isRealCount(mTotalCount_Country) && isRealCount(mTotalCount_Local) && isRealCount(mTotalCount_Legislative) && isRealCount(mTotalCount_Judicial) && isRealCount(mTotalCount_GAT) && isRealCount(mTotalCount_International)) {
            if (isCurrentPage()) {
                // The chosen tab is selected on the indicator and its list is shown in one step,
                // so the visible tab and the list stay in step.
                indicatorPosition = getHasListTab();
                getBinding().indicator.setCurrentItem(indicatorPosition, true);
                if (indicatorPosition == 0)
                    showFaLv_Country(true);
                else if (indicatorPosition == 1)
                    showFaLv_Local(true);
                else if (indicatorPosition == 2)
                    showFaLv_Legislative(true);
                else if (indicatorPosition == 3)
                    showFaLv_Judicial(true);
                else if (indicatorPosition == 4)
                    showFaLv_GAT(true);
                else if (indicatorPosition == 5)
                    showFaLv_International(true);
            }
        }
    }

    /**
     * With showList true, the page switches to the aggregate library, rebuilds the indicator and
     * resets the list view. In both cases all counts are reset and each category is called with
     * false.
     */
    protected void showFaLv(boolean showList) {
        if (showList) {
            setCurrentLib(LibEnum.more);
            // The indicator is built before the counts are reset below, so its labels still show
            // the previous counts until onTotalCountChanged runs.
            showIndicator_FaLv(getBinding().indicator);
            getBinding().smartRecyclerView.getStatusView().showContent();
            //清除以前的分割线
            for (int i = getBinding().smartRecyclerView.getContentView().getItemDecorationCount() - 1; i >= 0; i--) {
                getBinding().smartRecyclerView.getContentView().removeItemDecorationAt(i);
            }
            getBinding().smartRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
            resetFilter();
        }

        // These resets must come before the category calls below, or onTotalCountChanged could
        // treat stale counts as complete.
        mTotalCount_International = -1;
        mTotalCount_GAT = -1;
        mTotalCount_Judicial = -1;
        mTotalCount_Legislative = -1;
        mTotalCount_Local = -1;
        mTotalCount_Country = -1;

        showFaLv_Country(false);
        showFaLv_Local(false);
        showFaLv_Legislative(false);
        showFaLv_Judicial(false);
        showFaLv_GAT(false);
        showFaLv_International(false);
    }

    private void resetFilter() {
        getBinding().firstLineMarginFlowLayout.setVisibility(View.VISIBLE);
        getBinding().firstLineMarginFlowLayout2.setVisibility(View.GONE);
    }

    protected void resetKeywordsFaLv(String keywords) {
        List<LibEnum> faLvLibs = new ArrayList<>();
        faLvLibs.add(LibEnum.zyfl);
        faLvLibs.add(LibEnum.dffl);
        faLvLibs.add(LibEnum.lf);
        faLvLibs.add(LibEnum.sf);
        faLvLibs.add(LibEnum.xgk);
        faLvLibs.add(LibEnum.amk);
        faLvLibs.add(LibEnum.twk);
        faLvLibs.add(LibEnum.gjty);
        // Counts are reset only while one of these eight libraries or this aggregate page is
        // current. Otherwise the previous counts remain until new ones arrive.
        if (faLvLibs.contains(getCurrentLib()) || isCurrentPage()) {
            mTotalCount_Country = -1;
            mTotalCount_Local = -1;
            mTotalCount_Legislative = -1;
            mTotalCount_Judicial = -1;
            mTotalCount_GAT = -1;
            mTotalCount_International = -1;
        }

        // All six categories get the new keywords whether or not the counts were reset above.
        resetKeywordsFaLv_Country(keywords);
        resetKeywordsFaLv_Local(keywords);
        resetKeywordsFaLv_Legislative(keywords);
        resetKeywordsFaLv_Judicial(keywords);
        resetKeywordsFaLv_GAT(keywords);
        resetKeywordsFaLv_International(keywords);
    }

    /**
     * Zero is a real count; only negative values, such as the -1 reset marker, mean a count is
     * unknown.
     */
    private boolean isRealCount(int count) {
        return count >= 0;
    }
}
