// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.rx;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler, delivers on the main thread, and ends it with the screen
 * (activity, fragment or dialog) it is bound to.
 */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T> {

    private final LifecycleProvider<?> mProvider;

    public LifecycleTransformer(LifecycleProvider<?> provider) {
        mProvider = provider;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Observable<T> observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return mProvider == null ? observable : observable.compose(mProvider.<T>bindToLifecycle());
    }
}
