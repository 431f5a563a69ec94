// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.rx;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer whose callbacks all do nothing (errors are logged); override the ones needed.
 */
public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SimpleObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
