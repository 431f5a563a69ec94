/*
 * Derives login state from the cached token and user info, and clears both on logout.
 */
package cn.fenvemex.utils;

import android.content.Context;
import android.webkit.CookieManager;

import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.view.activity.MainActivity;

import com.duxl.baselib.utils.AppManager;
import com.duxl.baselib.utils.EmptyUtils;

public class UserUtils {

	public static boolean isLogin() {
		// Reports logged in only when a non-empty token and a non-null user info are both cached.
		return EmptyUtils.isNotEmpty(CacheManger.getToken()) && EmptyUtils.isNotNull(CacheManger.getUserInfo());
	}

	public static UserInfo getUserInfo() {
		return CacheManger.getUserInfo();
	}

	/**
	 * 是否为律所认证
	 */
	@Deprecated
	public static boolean isInstitutionLogin() {
		UserInfo userInfo = CacheManger.getUserInfo();
		return EmptyUtils.isNotNull(userInfo) && userInfo.isInstitution();
	}

	/**
	 * Calls AppManager.killAll with MainActivity.class, removes all WebView cookies, then clears
	 * the cached token and user info. Because the method is synchronized, concurrent logouts run
	 * one after another.
	 */
	public synchronized static void logout(Context context) {
		AppManager.getAppManager().killAll(MainActivity.class);
		// 清除web的cookie
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		CacheManger.clearToken();
		CacheManger.clearUserInfo();
	}
}
