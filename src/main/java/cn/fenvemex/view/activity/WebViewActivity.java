/*
 * Full-screen page that hosts a WebFragment, built from the title, URL and optional content in its
 * launching Intent. The open and start helpers build that Intent with the ArgsKey extras. The
 * shorter open forms pass null for the title and content, and start also takes a string resource
 * for the title.
 */
package cn.fenvemex.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;

import cn.fenvemex.R;
import cn.fenvemex.view.fragment.WebFragment;

public class WebViewActivity extends BaseActivity {
	
	public static void open(Context context, String url) {
		open(context, null, url, null);
	}
	
	public static void open(Context context, String title, String url) {
		open(context, title, url, null);
	}
	
	public static void open(Context context, String title, String url, String content) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(ArgsKey.TITLE, title);
		intent.putExtra(ArgsKey.URL, url);
		intent.putExtra(ArgsKey.CONTENT, content);
		context.startActivity(intent);
	}
	
	public static void start(Context context, @StringRes int titleId, String url, String content) {
		// The resource id is resolved to text first, so both start forms put the same String
		// extras.
		start(context, context.getString(titleId), url, content);
	}
	
	public static void start(Context context, String title, String url, String content) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(ArgsKey.TITLE, title);
		intent.putExtra(ArgsKey.URL, url);
		intent.putExtra(ArgsKey.CONTENT, content);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_webview;
	}
	
	@Override
	protected void initView(@NonNull View rootView) {
		super.initView(rootView);
		hideStateBar();
		hideActionBar();
		// These literal keys equal the ArgsKey constants used by the launch helpers.
		WebFragment webViewFragment = WebFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"), getIntent().getStringExtra("content"));
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// commit schedules this add rather than running it at once.
		trans.add(R.id.container, webViewFragment);
		trans.commit();
	}
	
	public interface ArgsKey {
		String TITLE = "title";
		String URL = "url";
		String CONTENT = "content";
	}
}
