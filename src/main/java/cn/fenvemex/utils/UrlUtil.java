/*
 * Checks whether a URL has a host and prefixes host-less paths with the site's fixed base URL.
 */
package cn.fenvemex.utils;

import android.net.Uri;

import com.duxl.baselib.utils.EmptyUtils;

/**
 * Url，Uri工具类
 */
public class UrlUtil {

	/**
	 * 判断uri是否有域名
	 */
	public static boolean hasHost(Uri uri) {
		// A relative path such as "a/b" parses with no host, so this returns false.
		return EmptyUtils.isNotEmpty(uri.getHost());
	}

	public static boolean hasHost(String uri) {
		return hasHost(Uri.parse(uri));
	}

	/**
	 * 给链接加上域名，若存在域名则返回该链接
	 */
	public static String fixHost(String uri) {
		if (hasHost(uri)) {
			return uri;
		} else {
			// The leading slash is dropped once so it isn't doubled after the base's own "/":
			// "/a/b" becomes the base followed by "a/b".
			if (uri.startsWith("/")) {
				return "https://m.app.example/" + uri.replaceFirst("/", "");
			} else {
				return "https://m.app.example/" + uri;
			}
		}
	}
}
