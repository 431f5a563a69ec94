/*
 * Runs the first-launch guide: four image-and-caption pages in a ViewPager with a dot indicator,
 * and an enter control shown only on the last page. Skipping or entering records through
 * CacheManger that the guide was shown. SplashActivity reads that flag to send later launches
 * straight to MainActivity. Either exit then opens MainActivity and closes this screen.
 */
package cn.fenvemex.view.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityGuideBinding;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.view.adapter.GuideIndicatorAdapter;
import cn.fenvemex.view.fragment.GuideFragment;

import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ActivityGuideBinding mBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        hideActionBar();
        mBinding = ActivityGuideBinding.bind(rootView);
        // The adapter is set through this wrapper further down, so the indicator strip and the
        // pager share one adapter.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mBinding.indicatorView, mBinding.viewPager);
				List<Fragment> list = new ArrayList<>();
        list.add(GuideFragment.newInstance(R.mipmap.guide1, "更全面的法律知识体验").inflateLayout());
        list.add(GuideFragment.newInstance(R.mipmap.guide2, "更权威的司法观点推荐").inflateLayout());
        list.add(GuideFragment.newInstance(R.mipmap.guide3, "更精准的裁判类案检索").inflateLayout());
        list.add(GuideFragment.newInstance(R.mipmap.guide4, "法信！懂法 更懂法律人").inflateLayout());
				// TABS holds only nulls, one per page, so its length matches the fragment list.
				String[] TABS = new String[list.size()];
				// With the limit equal to the page count, no guide page is destroyed while
				// swiping.
				mBinding.viewPager.setOffscreenPageLimit(list.size());
		    GuideIndicatorAdapter<Fragment> mainAdapter = new GuideIndicatorAdapter<> (getSupportFragmentManager(), this, list, TABS);
		    
		    DrawableBar scrollBar = new DrawableBar(this, R.drawable.guide_dot_on);
		    scrollBar.setGravity(ScrollBar.Gravity.CENTENT);
				mBinding.indicatorView.setScrollBar(scrollBar);
				
				indicatorViewPager.setAdapter(mainAdapter);
				
				mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						super.onPageSelected(position);
						// Only the last index, 3 with four pages, shows vEnter; every other page
						// hides it with GONE.
						mBinding.vEnter.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
					}
				});
	}
	
	/**
	 * Skip takes the same exit path as enter, so the guide flag is saved either way.
	 */
	public void onClickSkip(View v) {
      onClickEnter(v);
	}
	
	public void onClickEnter(View v) {
    ViewClickDelayUtil.clickDelay(v);
        CacheManger.setGuideShowed();
        goActivity(MainActivity.class);
        finish();
	}
}
