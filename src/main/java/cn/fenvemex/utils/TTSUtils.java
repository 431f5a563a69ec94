/*
 * Opens the iFlytek speech recognizer dialog once the microphone permission is granted, and passes
 * the recognized text to a callback. show wraps all work in runOnRecordAudioPermissions, which
 * runs it at once if RECORD_AUDIO is already granted and otherwise requests the permission. An
 * explanation dialog appears only on the first request ever, tracked through SPUtils. The speech
 * utility is created once per process, guarded by a static flag, and a new RecognizerDialog is
 * built on every call. Each JSON result is parsed into TTSJson, and the first candidate word of
 * each segment is joined into the text.
 */
package cn.fenvemex.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.fragment.dialog.DialogPermissionDescription;

import com.duxl.baselib.rx.SimpleObserver;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.SPUtils;
import com.duxl.baselib.widget.DataRunnable;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.List;
import java.util.stream.Collectors;

public class TTSUtils {
	/**
	 * The flag is set before createUtility runs, so later show calls skip initialization; nothing
	 * resets it.
	 */
	private static boolean isCreatedUtility;
	/**
	 * Preference key recording that the permission explanation has been shown. It is set to true
	 * before the dialog appears.
	 */
	private static String SP_KEY = "show_dialog_permission_description";
	/**
	 * Static so the permission observer can dismiss the dialog that was posted 200 ms earlier. It
	 * keeps pointing at the last shown dialog afterwards.
	 */
	private static DialogPermissionDescription dialogPermissionDescription;

	public static void show(FragmentActivity activity, DataRunnable<String> callback) {
		runOnRecordAudioPermissions(activity, () -> {
			if (!isCreatedUtility) {
				isCreatedUtility = true;
				SpeechUtility.createUtility(activity, "appid=YOUR_IFLYTEK_APP_ID");
			}
			// 初始化听写Dialog
			// 使用UI听写功能，请根据sdk文件目录下的notice.txt,放置布局文件和图片资源
			RecognizerDialog mIatDialog = new RecognizerDialog(activity, new InitListener() {
				@Override
				public void onInit(int i) {
					System.out.println("tts:onInit=" + i);
				}
			});
			// JSON results are requested here, and onResult parses them with Gson into TTSJson.
			mIatDialog.setParameter(SpeechConstant.RESULT_TYPE, "json");

			mIatDialog.setListener(new RecognizerDialogListener() {
				@Override
				public void onResult(RecognizerResult recognizerResult, boolean b) {
					// The callback runs for each result that yields non-empty text, so one session
					// can deliver several pieces. The boolean flag is only logged.
					System.out.println("tts:onResult=" + b + ", str=" + recognizerResult.getResultString());
					try {
						Gson gson = new Gson();
						TTSJson json = gson.fromJson(recognizerResult.getResultString(), TTSJson.class);
						if (json != null && EmptyUtils.isNotEmpty(json.ws)) {
							// Each ws segment contributes the w of its first cw candidate, or ""
							// when cw is empty. The sample in TTSJson joins to 你是谁.
							String ss = json.ws.stream().map(ws -> {
								if (EmptyUtils.isNotEmpty(ws.cw)) {
									return ws.cw.get(0).w;
								} else {
									return "";
								}
							}).collect(Collectors.joining());
							if (callback != null && EmptyUtils.isNotEmpty(ss)) {
								callback.run(ss);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(SpeechError speechError) {
					// Errors are only printed, and the callback is not invoked.
					System.out.println("tts:onErr: " + speechError.getErrorCode() + ", " + speechError.getErrorDescription());
				}
			});
			mIatDialog.show();
		});
	}

	/**
	 * 申请麦克录音权限
	 */
	private static void runOnRecordAudioPermissions(FragmentActivity activity, Runnable runnable) {
		/*
		 * 1. 要先判断权限是否已经授予，若已经有了直接返回运行
		 */
		if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			runnable.run();
			return;
		}

		/*
		 * 2. 若没有则需要申请权限，首次申请时显示权限说明
		 */
		if (! SPUtils.getInstance().getBoolean(SP_KEY)) {
			SPUtils.getInstance().put(SP_KEY, true);
			// The explanation is shown 200 ms later on the UI thread, while the system permission
			// request goes ahead.
			Dispatch.I.postUIDelayed(() -> {
				dialogPermissionDescription = DialogPermissionDescription.newInstance();
				dialogPermissionDescription.showDialog(activity.getSupportFragmentManager());
			}, 200);
		}

		// requestEachCombined emits one combined Permission, here covering the single requested
		// permission.
		RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO)
				.subscribe(new SimpleObserver<Permission>() {
					@Override
					public void onNext(Permission permission) {
						// The explanation dialog is dismissed whatever the outcome, but the static
						// reference is not cleared.
						if (dialogPermissionDescription != null) {
							dialogPermissionDescription.dismissDialog();
						}
						if (permission.granted) {
							runnable.run();
						} else if (permission.shouldShowRequestPermissionRationale) {
							permissionMiss(activity);
						} else {//禁止允许并且不提示的点击拒绝按钮
							/*需要手动前往设置页面设置权限*/
							permissionMiss(activity);
						}
					}
				});
	}

	/**
	 * Offers a button that opens this app's system details settings so the user can grant the
	 * microphone permission by hand. Cancel only closes the prompt.
	 */
	private static void permissionMiss(FragmentActivity activity) {
		AlertDialog.newInstance()
				.setTitle("授权提示")
				.setMessage("获取权限失败，请手动授予麦克风权限")
				.setOnButtonClickListener("取消", null, "前往授权", dialog -> {
					dialog.dismissDialog();
					//需要手动前往设置页面设置权限
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
					activity.startActivity(intent);
				})
				.showDialog(activity.getSupportFragmentManager());
	}

	/**
	 * Gson maps only sn, ls and ws. Other fields in the JSON, such as the top-level bg and ed, are
	 * ignored.
	 */
	private static class TTSJson {
		/**
		 * sn : 1
		 * ls : false
		 * bg : 0
		 * ed : 0
		 * ws : [{"bg":0,"cw":[{"sc":0,"w":"你"}]},{"bg":0,"cw":[{"sc":0,"w":"是"}]},{"bg":0,"cw":[{"sc":0,"w":"谁"}]}]
		 */
		public int sn;
		public boolean ls;
		public List<WS> ws;

		public static class WS {
			public String bg;
			public List<CW> cw;

			public static class CW {
				/**
				 * sc : 0
				 * w : 你
				 */
				public String sc;
				public String w;
			}
		}
	}
}
