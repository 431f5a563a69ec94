// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): no speech engine here.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

/**
 * Speech-input dialog without an engine: init reports code SpeechError.ERROR_NO_ENGINE, and show() opens
 * nothing and reports that error to the listener (never a result). Callbacks come on the main thread.
 */
public class RecognizerDialog {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        if (initListener != null) main.post(() -> initListener.onInit(SpeechError.ERROR_NO_ENGINE));
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        RecognizerDialogListener l = listener;
        if (l != null) main.post(() -> l.onError(new SpeechError(SpeechError.ERROR_NO_ENGINE, "speech engine not available")));
    }

    /**
     * Empty in this stub, since show() never opens a window. The SDK's dialog closes its window
     * here.
     */
    public void dismiss() {
    }

    public boolean isShowing() {
        return false;
    }
}
