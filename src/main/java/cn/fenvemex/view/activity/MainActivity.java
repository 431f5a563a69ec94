/*
 * Hosts the three main tabs (home, info, me) in a ViewPager driven by the bottom navigation bar,
 * with no page animation. The me tab needs a login. Selecting it while logged out, either by
 * tapping or through onNewIntent's "tabId" extra, re-selects the previous tab and opens
 * LoginActivity instead. Losing the user info while on the me tab falls back to home.
 * mPreCheckTabId remembers the last accepted tab for that rollback, and a version check runs one
 * second after setup.
 */
package cn.fenvemex.view.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMainBinding;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.utils.VersionUpdateHelper;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.HomeFragment;
import cn.fenvemex.view.fragment.InfoFragment;
import cn.fenvemex.view.fragment.MeFragment;
import cn.fenvemex.view.fragment.dialog.VersionDialog;

import com.duxl.baselib.ui.adapter.ViewPagerFragmentAdapter;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.DoubleClickExit;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {
	
	private ActivityMainBinding mBinding;
	private DoubleClickExit mDoubleClickExit;
	/**
	 * This is the last tab whose selection was accepted; it starts at home to match the pager's
	 * first page.
	 */
	private int mPreCheckTabId = R.id.menu_tab_home;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}
	
	@Override
	protected void initView(@NonNull View rootView) {
		super.initView(rootView);
		mBinding = ActivityMainBinding.bind(rootView);
		hideStateBar();
		hideActionBar();
		
		initViewPager();
		mDoubleClickExit = new DoubleClickExit(this);
		
		// A null tint keeps the menu icons' own colours.
		mBinding.bottomNavigation.setItemIconTintList(null);
		mBinding.bottomNavigation.setOnItemSelectedListener(this);
		
		// A null user info while the me tab is selected moves the bar, and through the listener
		// the pager, back to home.
		mMainViewModel.getUserInfoLiveData().observe(this, userInfo -> {
			if (userInfo == null && mBinding.bottomNavigation.getSelectedItemId() == R.id.menu_tab_me) {
				mBinding.bottomNavigation.setSelectedItemId(R.id.menu_tab_home);
			}
		});
		
		Dispatch.I.postDelayed(() -> {
			checkNewVersion();
		}, 1000);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The default 0 is not one of the three ids, so an Intent without "tabId" changes nothing.
		int tabId = intent.getIntExtra("tabId", 0);
		if (List.of(R.id.menu_tab_home, R.id.menu_tab_info, R.id.menu_tab_me).contains(tabId)) {
			if (tabId == R.id.menu_tab_me && !UserUtils.isLogin()) {
				mBinding.bottomNavigation.setSelectedItemId(mPreCheckTabId);
				goActivity(LoginActivity.class);
			} else {
				mBinding.bottomNavigation.setSelectedItemId(tabId);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		mDoubleClickExit.exit(true);
	}
	
	private void initViewPager() {
		List<Fragment> list = new ArrayList<>();
		list.add(HomeFragment.newInstance());
		list.add(InfoFragment.newInstance());
		list.add(MeFragment.newInstance());
		mBinding.viewPager.setAdapter(new ViewPagerFragmentAdapter<>(getSupportFragmentManager(), list));
		// A limit equal to the page count keeps all three fragments alive while switching tabs.
		mBinding.viewPager.setOffscreenPageLimit(list.size());
	}
	
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_tab_home) {
			// Pager indices follow the add order in initViewPager: 0 is home, 1 is info and 2 is
			// me.
			mBinding.viewPager.setCurrentItem(0, false);
		} else if (item.getItemId() == R.id.menu_tab_info) {
			mBinding.viewPager.setCurrentItem(1, false);
		} else if (item.getItemId() == R.id.menu_tab_me) {
			if (!UserUtils.isLogin()) {
				mBinding.bottomNavigation.setSelectedItemId(mPreCheckTabId);
				goActivity(LoginActivity.class);
				// Returning false refuses the me selection and skips the mPreCheckTabId update
				// below. A logged-out tap made from info therefore leaves the bar and the pager on
				// info.
				return false;
			} else {
				mBinding.viewPager.setCurrentItem(2, false);
			}
		}
		mPreCheckTabId = item.getItemId();
		return true;
	}
	
	/**
	 * Returns the bottom bar's item view for the me tab, looked up by menu id in its
	 * NavigationBarMenuView.
	 */
	public NavigationBarItemView getMeTabView() {
		NavigationBarMenuView menuView = (NavigationBarMenuView) mBinding.bottomNavigation.getMenuView();
		return menuView.findItemView(R.id.menu_tab_me);
	}
	
	private void checkNewVersion() {
		VersionUpdateHelper.check(this, versionInfo -> {
			if (versionInfo != null && versionInfo.versionCode > 45) {
				VersionDialog.newInstance(versionInfo).showDialog(getSupportFragmentManager());
			}
		});
	}
}
