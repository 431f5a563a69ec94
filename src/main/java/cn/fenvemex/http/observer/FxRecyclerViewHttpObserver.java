/*
 * Base observer for list requests that feed a BaseQuickAdapter, with optional refresh and
 * status-view containers passed on to BaseRecyclerViewHttpObserver. Errors are resolved in the
 * same order as FxHttpObserver. The server's JSON error body is read through ErrorProxy first,
 * with the base mapping as the fallback, and an empty message is replaced by a default text. If
 * ErrorProxy handles the code, as with -10, nothing else runs. Otherwise onErrorLegacy hands the
 * error to the base class's onError, so the base class decides what the list and status views
 * show.
 */
package cn.fenvemex.http.observer;

import cn.fenvemex.http.Root;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.duxl.baselib.http.BaseRecyclerViewHttpObserver;
import com.duxl.baselib.http.HttpExceptionReason;
import com.duxl.baselib.ui.status.IRefreshContainer;
import com.duxl.baselib.ui.status.IStatusViewContainer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.SoftReference;

public abstract class FxRecyclerViewHttpObserver<R extends Root, T> extends BaseRecyclerViewHttpObserver<R, T> {

    /**
     * A SoftReference to the page, used only for ErrorProxy handling. If it has been cleared,
     * every error goes straight to onErrorLegacy.
     */
    private SoftReference<LifecycleProvider> mReferencePage;

    public FxRecyclerViewHttpObserver(LifecycleProvider instance, BaseQuickAdapter adapter) {
        super(adapter);
        mReferencePage = new SoftReference<>(instance);
    }

    /**
     * Use this constructor when the page has its own refresh and status containers. The
     * two-argument form passes only the adapter to the base class.
     */
    public FxRecyclerViewHttpObserver(LifecycleProvider instance, BaseQuickAdapter adapter, IRefreshContainer pageRefreshContainer, IStatusViewContainer pageStatusViewContainer) {
        super(adapter, pageRefreshContainer, pageStatusViewContainer);
        mReferencePage = new SoftReference<>(instance);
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
        // Uses the same default text as FxHttpObserver, so the base class never receives an empty
        // message.
        if (EmptyUtils.isEmpty(message))
            message = Utils.getApp().getString(com.duxl.baselib.R.string.http_exception_unknown_error_msg);

        // When isProcess returns true, as for -10, the base onError is not called at all.
        if (mReferencePage != null
                && mReferencePage.get() != null
                && new ErrorProxy<R>().isProcess(mReferencePage.get(), code, message, model)
        ) return;

        onErrorLegacy(code, message, model);
    }

    /**
     * Unlike FxHttpObserver, this hands the error to the base class's onError instead of showing a
     * toast, and it does not check the thread or silence -500.
     */
    public void onErrorLegacy(int code, String message, R model) {
        super.onError(code, message, model);
    }
}
