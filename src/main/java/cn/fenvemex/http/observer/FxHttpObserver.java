/*
 * Base observer for single HTTP results wrapped in Root. It first asks ErrorProxy to read the
 * server's JSON error body, and falls back to the base class's own mapping. On error, an empty
 * message is replaced by a default text, and ErrorProxy gets a chance to handle the code, which is
 * how -10 leads to logout. Only if ErrorProxy does not handle it does onErrorLegacy show a toast.
 */
package cn.fenvemex.http.observer;

import cn.fenvemex.http.Root;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.http.BaseHttpObserver;
import com.duxl.baselib.http.HttpExceptionReason;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.SoftReference;

public abstract class FxHttpObserver<R extends Root> extends BaseHttpObserver<R> {

    private boolean mNoActionBar = false;
    /**
     * A SoftReference, so the observer does not hold the page strongly. If it has been cleared,
     * -10 handling is skipped and the error goes to onErrorLegacy.
     */
    private SoftReference<LifecycleProvider> mReference;

    public FxHttpObserver(LifecycleProvider instance) {
        mReference = new SoftReference<>(instance);
    }

    @Override
    protected HttpExceptionReason getReasonByException(Throwable throwable) {
        HttpExceptionReason reason = null;
        reason = ErrorProxy.getHttpExceptionReason(throwable);
        if (reason == null)
            reason = super.getReasonByException(throwable);
        return reason;
    }

    @Override
    public void onError(int code, String message, R model) {
        // The fallback message comes from baselib's http_exception_unknown_error_msg string, so
        // the toast never shows an empty text.
        if (EmptyUtils.isEmpty(message))
            message = Utils.getApp().getString(com.duxl.baselib.R.string.http_exception_unknown_error_msg);

        // The reference and its target are checked before isProcess. This means a page that has
        // already been collected cannot trigger logout.
        if (EmptyUtils.isNotNull(mReference) &&
                EmptyUtils.isNotNull(mReference.get()) &&
                new ErrorProxy<R>().isProcess(mReference.get(), code, message, model)
        ) return;

        onErrorLegacy(code, message, model);
    }

    /**
     * Subclasses can override this to change what happens to errors that ErrorProxy did not
     * handle.
     */
    public void onErrorLegacy(int code, String message, R model) {
        // The toast is skipped entirely when isMainThread reports false.
        if (!isMainThread()) return;
        // Code -500 is silent here; every other code shows its message.
        if (code != -500)
            Toast.show(message);
    }
}
