// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.rx;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.duxl.baselib.R;
import com.duxl.baselib.widget.dialog.ProgressDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows a progress dialog from subscription until the request ends or is disposed. Cancelling
 * the dialog (when cancelable) disposes the request.
 */
public class ProgressTransformer<T> implements ObservableTransformer<T, T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final String mMsg;
    private final boolean mCancelable;
    private final boolean mCancelTouchOutside;
    private ProgressDialog mDialog;

    public ProgressTransformer(Context context) {
        this(context, context.getString(R.string.progress_dialog_loading), true, false);
    }

    public ProgressTransformer(Context context, String msg, boolean cancelable, boolean cancelTouchOutside) {
        mContext = context;
        mMsg = msg;
        mCancelable = cancelable;
        mCancelTouchOutside = cancelTouchOutside;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(d -> runOnMain(() -> show(d)))
                .doFinally(() -> runOnMain(this::dismiss));
    }

    private void show(Disposable d) {
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || d.isDisposed()) return;
        if (mDialog == null) {
            mDialog = new ProgressDialog(activity);
            mDialog.setCancelable(mCancelable);
            mDialog.setCancelTouchOutside(mCancelTouchOutside);
        }
        mDialog.setOnCancelListener(dialog -> d.dispose());
        mDialog.show(mMsg);
    }

    private void dismiss() {
        if (mDialog != null) {
            Activity activity = findActivity(mContext);
            if (mDialog.isShowing() && activity != null && !activity.isDestroyed()) mDialog.dismiss();
            mDialog = null;
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
