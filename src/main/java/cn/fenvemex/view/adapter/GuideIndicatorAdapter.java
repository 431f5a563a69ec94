/*
 * Page indicator adapter for the guide screens. The pages themselves are handled by
 * PageIndicatorAdapter. Here each tab becomes a plain 8dp dot with 4dp margins on both sides and
 * the guide_dot background, so no titles are shown.
 */
package cn.fenvemex.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.fenvemex.R;

import com.duxl.baselib.utils.DisplayUtil;

import java.util.List;

/**
 * 说明: 引导页Adapter
 */
public class GuideIndicatorAdapter<T extends Fragment> extends PageIndicatorAdapter<T> {

    /**
     * Kept for building each dot view and for converting dp to pixels.
     */
    private Activity activity;

    public GuideIndicatorAdapter(FragmentManager fm, Activity activity, List<T> fragmentList, String[] mTitles) {
        super(fm, activity, fragmentList, mTitles);
        this.activity = activity;
    }

    public GuideIndicatorAdapter(FragmentManager fm, Activity activity, List<T> fragmentList, String[] mTitles, int mode) {
        super(fm, activity, fragmentList, mTitles, mode);
        this.activity = activity;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A new view is made on every call and convertView is not reused.
        View view = new View(activity);
        // Width and height are both 8dp. With 4dp margins on each side, the left edges of
        // neighbouring dots are 16dp apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(activity, 8), DisplayUtil.dip2px(activity, 8));
        layoutParams.leftMargin = DisplayUtil.dip2px(activity, 4);
        layoutParams.rightMargin = DisplayUtil.dip2px(activity, 4);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.guide_dot);
        return view;
    }
}
