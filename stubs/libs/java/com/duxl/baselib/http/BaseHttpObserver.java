// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.duxl.baselib.utils.ToastUtils;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one request. A reply whose isSuccess() is true goes to onSuccess; any other reply
 * goes to onError(code, msg, root); a thrown error is mapped by getReasonByException and goes to
 * onError(code, msg, null). The default onError toasts the message on the main thread.
 */
public abstract class BaseHttpObserver<R extends BaseRoot> implements Observer<R> {

    private static final String TAG = "BaseHttpObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(R root) {
        if (root != null && root.isSuccess()) {
            onSuccess(root);
        } else if (root != null) {
            onError(root.getCode(), root.getMsg(), root);
        } else {
            onError(HttpExceptionReasons.UNKNOWN_ERROR.getCode(), HttpExceptionReasons.UNKNOWN_ERROR.getMsg(), null);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "request failed", e);
        HttpExceptionReason reason = getReasonByException(e);
        if (reason == null) reason = HttpExceptionReasons.UNKNOWN_ERROR;
        onError(reason.getCode(), reason.getMsg(), null);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(R root);

    public void onError(int code, String msg, R root) {
        if (isMainThread() && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    protected HttpExceptionReason getReasonByException(Throwable e) {
        if (e instanceof HttpException) {
            return HttpExceptionReasons.BAD_NETWORK;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return HttpExceptionReasons.CONNECT_ERROR;
        } else if (e instanceof InterruptedIOException) {
            return HttpExceptionReasons.CONNECT_TIMEOUT;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return HttpExceptionReasons.PARSE_ERROR;
        }
        return HttpExceptionReasons.UNKNOWN_ERROR;
    }

    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
