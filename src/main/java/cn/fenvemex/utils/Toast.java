/*
 * Shows short messages through one reused system toast with a custom centered layout, and keeps
 * password input masked on one manufacturer's devices. show(int) resolves the string and delegates
 * to show(CharSequence). That method builds the toast once from the application context, and on
 * later calls only replaces the text in its view before showing it again. ToastDialog shows text
 * in a dialog and dismisses itself 600 ms after its latest show.
 */
package cn.fenvemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutToastBinding;

import com.duxl.baselib.utils.Dispatch;

public class Toast {
	/**
	 * Created on the first show and kept for the life of the process, so every message reuses the
	 * same toast and layout view.
	 */
	private static android.widget.Toast mToast;
	private static ToastDialog mDialog;

	public static void show(int strRes) {
		show(com.duxl.baselib.utils.Utils.getString(strRes));
	}

	public static void show(CharSequence msg) {
		if (mToast == null) {
			mToast = android.widget.Toast.makeText(com.duxl.baselib.utils.Utils.getApp(), msg, android.widget.Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			//新建一个布局对象
			View view = LayoutInflater.from(com.duxl.baselib.utils.Utils.getApp()).inflate(R.layout.layout_toast, null);
			//view TextView对象
			TextView tv = view.findViewById(R.id.tv_msg);
			//设置文字
			tv.setText(msg);
			//设置自定义view
			mToast.setView(view);
		} else {
			//这个toast 对象变量一直保留
			//获取自定义视图对象TextView
			TextView tv = (TextView) mToast.getView().findViewById(R.id.tv_msg);
			//设置文字
			tv.setText(msg);
		}
		mToast.show();
	}

	private static class ToastDialog extends Dialog {
		private final LayoutToastBinding binding;

		public ToastDialog(@NonNull Context context) {
			super(context);
			binding = LayoutToastBinding.inflate(LayoutInflater.from(context));
			setContentView(binding.getRoot());
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}

		public void show(CharSequence msg) {
			try {
				binding.tvMsg.setText(msg);
				if (! isShowing()) {
					super.show();
				}
				// Removing the pending dismiss before posting it again restarts the 600 ms timer.
				// Rapid calls therefore keep the dialog open until 600 ms after the last one.
				Dispatch.I.removeUICallbacks(dismissRunnable);
				Dispatch.I.postUIDelayed(dismissRunnable, 600);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * After dismissing, this also clears the static mDialog field of the outer class.
		 */
		private final Runnable dismissRunnable = () -> {
			if (isShowing()) {
				dismiss();
				mDialog = null;
			}
		};
	}

	/**
	 * 华为手机型号解决华为手机密码被明文显示
	 * @param editText 密码输入框
	 */
	public static void adapterHuaweiPassword(EditText editText) {
		// Only when the manufacturer string equals HUAWEI, ignoring case, the field is set to
		// plain text input with a password transformation, so characters stay masked.
		if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
