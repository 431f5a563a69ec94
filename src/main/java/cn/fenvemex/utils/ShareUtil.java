/*
 * Shares web links or images to WeChat friends and QQ friends through each SDK's share API. Each
 * public method first checks whether the target app can receive the share, and if not it shows a
 * toast and returns. The image variants go through saveBitmap, which writes the bitmap to one
 * fixed PNG in the external cache directory and hands that file to a callback on the same thread.
 * The file is then exposed through the FileProvider authority from getAuthority, read access is
 * granted to the target app's package, and the request is sent. Where a DataRunnable<Boolean>
 * callback is given, the outcome is posted to the UI thread.
 */
package cn.fenvemex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.fenvemex.R;

import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.widget.DataRunnable;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtil {
	/**
	 * 分享到微信好友
	 * @param content 简单描述
	 */
	public static void shareWx(Context context, String title, String content, String webPageUrl) {
		// 通过WXAPIFactory工厂获取IWXApI的示例
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		// 检查微信是否安装
		if(! api.isWXAppInstalled()){
			Toast.show(R.string.wx_not_install);
			return;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webPageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		// The launcher icon is compressed to JPEG bytes by Utils.bitmapToByte and used as the link
		// card's thumbnail; if that compression throws, thumbData is set to null.
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
		msg.thumbData = Utils.bitmapToByte(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用与唯一标示一个请求（必传）
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession; //分享到好友WXSceneSession

		// The boolean from sendReq is only logged, because this overload takes no callback.
		boolean returns = api.sendReq(req);
		log("微信分享返回：" + returns);
	}

	/**
	 * Shares a bitmap as an image message. The callback receives sendReq's boolean on the UI
	 * thread, and it is never called when WeChat is not installed.
	 */
	public static void shareWx(Context context, Bitmap bitmap, DataRunnable<Boolean> callback) {
		// 通过WXAPIFactory工厂获取IWXApI的示例
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		// 检查微信是否安装
		if(! api.isWXAppInstalled()){
			Toast.show(R.string.wx_not_install);
			return;
		}

		WXImageObject imageObject = new WXImageObject();
		saveBitmap(context, bitmap, file -> {
			Uri uri = FileProvider.getUriForFile(context, getAuthority(), file);
			// WeChat gets read permission on the content URI so it can open the cached file. The
			// image path set below is this content URI string, not a filesystem path.
			context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			imageObject.setImagePath(uri.toString());
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "img" + System.currentTimeMillis(); //transaction字段用与唯一标示一个请求（必传）
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession; //分享到好友WXSceneSession

			boolean returns = api.sendReq(req);
			log("微信分享返回：" + returns);
			if (callback != null) {
				// A delay of 0 moves the callback onto the UI thread, because sendReq runs on
				// whatever thread called shareWx.
				Dispatch.I.postUIDelayed(() -> callback.run(returns), 0);
			}
		});
	}

	/**
	 * 分享到QQ好友
	 * @param title 标题
	 * @param content 简单描述
	 */
	public static void shareToQQ(Activity activity, String title, String content, String webPageUrl) {
		if (! Tencent.isSupportShareToQQ(activity)) {
			Toast.show(R.string.not_support_share_to_qq);
			return;
		}
		// A new instance is created on every call. This link-only overload passes no FileProvider
		// authority because no local file is shared.
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webPageUrl);
		// DefaultUiListener is passed, so the caller never learns the share result.
		mTencent.shareToQQ(activity, params, new DefaultUiListener());
	}

	/**
	 * 分享到QQ好友 - 图片
	 */
	public static void shareToQQ(Activity activity, Bitmap bitmap, DataRunnable<Boolean> callback) {
		if (! Tencent.isSupportShareToQQ(activity)) {
			Toast.show(R.string.not_support_share_to_qq);
			return;
		}
		saveBitmap(activity, bitmap, file -> {
			//参数file：获取到Bitmap图片本地缓存（private）路径，
			//使用QQ分享，需要使用到FileProvider来提供Uri，用来授权给QQ使用手机存储
			Uri uri = FileProvider.getUriForFile(activity, getAuthority(), file);
			//授权给QQ使用手机存储
			activity.grantUriPermission("com.tencent.mobileqq", uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// This instance gets the same authority that built the URI above, which ties the SDK
			// to the app's FileProvider.
			Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), getAuthority());
			//分享
			Bundle params = new Bundle();
			//分享类型需要写为纯图片
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
					QQShare.SHARE_TO_QQ_TYPE_IMAGE);
			//必填：要分享图片的本地路径
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,
					file.getPath());
			// Every listener callback ends in dispatchCallback. Only onComplete reports true;
			// error, cancel and warning all report false.
			mTencent.shareToQQ(activity, params, new IUiListener() {
				/**
				 * 操作成功后回调
				 */
				@Override
				public void onComplete(Object o) {
					log("shareToQQ#onComplete");
					dispatchCallback(true);
				}

				/**
				 * 出现错误回调
				 */
				@Override
				public void onError(UiError uiError) {
					log("shareToQQ#onError");
					// The error text is posted to the UI thread, just like the result callback.
					Dispatch.I.postUIDelayed(() -> {
						Toast.show(uiError.errorMessage);
					}, 0);
					dispatchCallback(false);
				}

				/**
				 * 取消操作后回调
				 */
				@Override
				public void onCancel() {
					log("shareToQQ#onCancel");
					dispatchCallback(false);
				}

				@Override
				public void onWarning(int i) {
					log("shareToQQ#onWarning");
					dispatchCallback(false);
				}

				// All four callbacks use this helper, and it posts nothing when the caller passed
				// a null callback.
				private void dispatchCallback(boolean success) {
					if (callback != null) {
						Dispatch.I.postUIDelayed(() -> callback.run(success), 0);
					}
				}
			});
		});
	}

	/**
	 * Writes the bitmap as PNG to cut_share.png in the external cache directory, replacing the
	 * image from any earlier share. The quality argument of 100 has no effect for PNG.
	 */
	private static void saveBitmap(Context context, Bitmap bitmap, DataRunnable<File> callback) {
		File file = new File(context.getExternalCacheDir(), "cut_share.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		log("文件保存："+ file.getPath() + ", size=" + file.length());
		// The callback runs synchronously on the caller's thread.
		callback.run(file);
	}

	private static void log(String msg) {
		Log.i("ShareUtil", msg);
	}

	/**
	 * This string must match the authority of the app's declared FileProvider, because
	 * getUriForFile resolves the provider by it. Both image shares use it, and QQ also receives it
	 * when its instance is created.
	 */
	private static String getAuthority() {
		return "com.fenvemex.fileprovider";
	}
}
