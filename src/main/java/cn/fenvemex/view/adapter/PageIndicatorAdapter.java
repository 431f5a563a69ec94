/*
 * Adapts a fragment list and a title array to the indicator library's pager. getCount takes the
 * page count from the list, getFragmentForPage returns the fragment at an index, and getViewForTab
 * inflates or reuses a tab view and writes the title at the same index.
 */
package cn.fenvemex.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.fenvemex.R;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Pages of fragments with one text tab (layout_tab) per title; titles and fragments share the index.
 */
public class PageIndicatorAdapter<T extends Fragment> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Activity mActivity;
    private final List<T> mFragmentList;
    private final String[] mTitles;
    /**
     * Kept for subclasses; the default tab view does not read it.
     */
    protected final int mMode;

    public PageIndicatorAdapter(FragmentManager fm, Activity activity, List<T> fragmentList, String[] titles) {
        this(fm, activity, fragmentList, titles, 0);
    }

    public PageIndicatorAdapter(FragmentManager fm, Activity activity, List<T> fragmentList, String[] titles, int mode) {
        super(fm);
        mActivity = activity;
        mFragmentList = fragmentList;
        mTitles = titles;
        mMode = mode;
    }

    @Override
    public int getCount() {
        // A null list gives no pages; titles needs at least as many entries as the list, or
        // getViewForTab reads past the array.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A convertView passed back by the library is reused, so layout_tab is inflated once per
        // tab view; its root must be a TextView for the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.layout_tab, container, false);
        }
        ((TextView) convertView).setText(mTitles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
