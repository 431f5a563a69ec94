/*
 * Base for screens that let the user pick a file with the system document picker. openImage or
 * openDocument launches the picker, and a chosen Uri reaches the subclass's onDocumentOpen; a
 * cancel is only logged.
 */
package cn.fenvemex.view.activity;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public abstract class OpenDocumentActivity extends BaseActivity{
	private final String TAG = "OpenImageActivity";
	
	/**
	 * Registering during field initialisation meets AndroidX's rule that launchers be registered
	 * before the activity starts.
	 */
	private ActivityResultLauncher<String[]> mOpenDocumentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
		String log;
		if(uri == null) {
			log = "没有选择任何文件";
		} else {
			log = "选择文件地址uri=" + uri.toString();
			onDocumentOpen(uri);
		}
		Log.i(TAG, log);
	});
	
	protected void openImage() {
		mOpenDocumentLauncher.launch(new String[] {"image/*"});
	}
	
	protected void openDocument(String[] mimeTypes) {
		mOpenDocumentLauncher.launch(mimeTypes);
	}
	
	protected abstract void onDocumentOpen(Uri uri);
}
