// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments; only the current page is resumed.
 */
public class ViewPagerFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> mFragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
