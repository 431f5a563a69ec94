/*
 * Collects unrelated static helpers for strings, bitmaps, image compression and clickable
 * agreement text. None of them share state. The compression helpers report their result through
 * DataRunnable callbacks, and the agreement links open WebViewActivity.
 */
package cn.fenvemex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.fenvemex.FxApp;
import cn.fenvemex.R;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.widget.SimpleClickableSpan;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.SpanUtils;
import com.duxl.baselib.widget.DataRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Utils {

	/**
	 * Returns a list of size new placeholder objects; a size of 0 or less gives an empty list.
	 */
	public static List<Object> getData(int size) {
		List<Object> mData = new ArrayList<>();
		for (int i=0; i<size; i++) {
			mData.add(new Object());
		}
		return mData;
	}

	public static String wrap(String str, int wordCount) {
		if (EmptyUtils.isNotEmpty(str) && wordCount > 0) {
			StringBuilder newString = new StringBuilder();
			for (int i = 0; i < str.length(); i++) {
				newString.append(str.charAt(i));
				// A newline goes after every wordCount characters except at the end:
				// wrap("abcdefg", 3) gives "abc\ndef\ng", and wrap("abcdef", 3) gives "abc\ndef".
				// Null or empty input, or a wordCount of 0 or less, returns str unchanged.
				if ((i + 1) % wordCount == 0 && i != str.length() - 1) {
					newString.append("\n");
				}
			}
			str = newString.toString();
		}
		return str;
	}

	/**
	 * 获取最长的一条
	 */
	public static String max(String[] array) {
		if (EmptyUtils.isEmpty(array)) return null;
		return max(com.duxl.baselib.utils.Utils.asList(array));
	}

	public static String max(List<String> list) {
		if (EmptyUtils.isEmpty(list)) return null;
		// Compares strings by length. Null or empty input returns null before the stream runs, so
		// the get() call always finds a value.
		return list.stream().max(Comparator.comparingInt(o -> o.length())).get();
	}

	/**
	 * Bitmap转为JPEG字节数组
	 */
	public static byte[] bitmapToByte(Bitmap bitmap) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Encodes as JPEG at quality 100. Any exception makes the method return null, which
			// ShareUtil then uses as a missing thumbnail.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			return baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void zipImage(Context context, File file, DataRunnable<File> callback) {
		// Defaults the ignore threshold to 1024 before delegating.
		zipImage(context, file, 1024, callback);
	}

	public static void zipImage(Context context, File file, int maxSize, DataRunnable<File> callback) {
		Luban.with(context)
				.load(file)
				.ignoreBy(maxSize)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						if (callback != null) callback.run(file);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// On failure the callback receives null, so callers must handle a null
						// file.
						if (callback != null) callback.run(null);
					}
				}).launch();
	}

	/**
	 * Builds the consent sentence with two colored, clickable titles. Each title opens its
	 * agreement page in WebViewActivity, using the title as the page header.
	 */
	public static SpannableStringBuilder createPro(Context context) {
		SpanUtils spanUtils = new SpanUtils();
		spanUtils.append("我已阅读并同意");

		spanUtils.append("《隐私政策》").setForegroundColor(ContextCompat.getColor(context, R.color.text_primary_on))
				.setClickSpan(new SimpleClickableSpan() {
					@Override
					public void onClick(View widget) {
						WebViewActivity.open(context, "《隐私政策》", "https://m.app.example/app/PrivacyAgreementAndroid.htm");
					}
				});

		spanUtils.append("和");

		spanUtils.append("《用户协议》").setForegroundColor(ContextCompat.getColor(context, R.color.text_primary_on))
				.setClickSpan(new SimpleClickableSpan() {
					@Override
					public void onClick(View widget) {
						WebViewActivity.open(context, "《用户协议》", "https://m.app.example/app/UseAgreement.html");
					}
				});
		return spanUtils.create();
	}

	/**
	 * Same links as createPro, with a shorter lead-in.
	 */
	public static SpannableStringBuilder createPro2(Context context) {
		SpanUtils spanUtils = new SpanUtils();
		spanUtils.append("我已阅读");

		spanUtils.append("《隐私政策》").setForegroundColor(ContextCompat.getColor(context, R.color.text_primary_on))
				.setClickSpan(new SimpleClickableSpan() {
					@Override
					public void onClick(View widget) {
						WebViewActivity.open(context, "《隐私政策》", "https://m.app.example/app/PrivacyAgreementAndroid.htm");
					}
				});

		spanUtils.append("和");

		spanUtils.append("《用户协议》").setForegroundColor(ContextCompat.getColor(context, R.color.text_primary_on))
				.setClickSpan(new SimpleClickableSpan() {
					@Override
					public void onClick(View widget) {
						WebViewActivity.open(context, "《用户协议》", "https://m.app.example/app/UseAgreement.html");
					}
				});
		return spanUtils.create();
	}

	/**
	 * 获取服务二维码的链接
	 */
	public static String getServiceUrl() {
		// Appends a fixed relative image path to the base URL from FxApp's global HTTP config, so
		// the base must end with "/" for the result to be a valid path.
		return ((FxApp) com.duxl.baselib.utils.Utils.getApp()).getGlobalHttpConfig().getBaseUrl() + "static/images_app/ewm@2x.png";
	}
}
