// Stand-in for RxPermissions for RxJava 3 (com.tbruyelle.rxpermissions3, not served by any registry).
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Runtime permissions as Observables: permissions already granted answer at once, the others are asked
 * for through a headless RxPermissionsFragment. Subscribe on the main thread.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    private RxPermissionsFragment getFragment() {
        Fragment f = fragmentManager.findFragmentByTag(TAG);
        if (f instanceof RxPermissionsFragment) return (RxPermissionsFragment) f;
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    public boolean isGranted(String permission) {
        return getFragment().isGranted(permission);
    }

    private Observable<List<Permission>> requestList(String... permissions) {
        return Observable.create(emitter -> getFragment().request(permissions, list -> {
            emitter.onNext(list);
            emitter.onComplete();
        }));
    }

    /** One Boolean: true if all were granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestList(permissions).map(list -> new Permission(list).granted);
    }

    /** One Permission per permission asked for. */
    public Observable<Permission> requestEach(String... permissions) {
        return requestList(permissions).flatMapIterable(list -> list);
    }

    /** One Permission standing for all of them. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestList(permissions).map(Permission::new);
    }
}
