/*
 * Fetches keyword suggestions for one library and hands them to a callback as an
 * AssociationalWords list. load either posts the keyword and the library value and picks the
 * matching list from GetIndexKeywordResp, or, for the ttm library, calls the tiantong catalogTip
 * endpoint and converts its items. Both paths share one Disposable field, so starting a new lookup
 * cancels the one still in flight. Each request is bound to the activity through
 * LifecycleTransformer, and its handle is cleared on success or error. Callers can also call
 * dispose directly.
 */
package cn.fenvemex.http.api.other;

import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.tiantong.CatalogTipResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.DataRunnable;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

//联想词, 这里统一处理了
public class GetIndexKeywordHelper {

    /**
     * Handle of the single request in flight, or null when none; it is set in onSubscribe and
     * cleared on success, on error or in dispose.
     */
    private Disposable mDisposable;

    public void load(BaseActivity activity, LibEnum libEnum, String key, DataRunnable<List<AssociationalWords>> runnable) {
        // Cancel any earlier lookup first so that a slower earlier reply cannot deliver
        // suggestions for an older key after this one starts.
        dispose();

        // The ttm library uses a separate endpoint and response shape, so it branches off before
        // any request body is built.
        if (libEnum == LibEnum.ttm) {//天同库
            loadTianTong(activity, key, runnable);
            return;
        }//end if

        // Sends the key as given together with the library's value; the key is not checked for
        // null or emptiness here.
        RequestBody request = new RequestBodyBuilder()
                .addParam("keyword", key)
                .addParam("lib", libEnum.value)
                .build();

        RetrofitManager.getInstance().create(Api.class)
                .getIndexKeyword(request)
                .compose(new LifecycleTransformer<>(activity))
                .subscribe(new FxHttpObserver<Root<GetIndexKeywordResp>>(activity) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored after super runs so that a later load or dispose can cancel this
                        // request.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<GetIndexKeywordResp> root) {
                        // The request has finished, so nothing remains to cancel.
                        mDisposable = null;
                        // With data present, exactly one list is chosen by libEnum: for example
                        // lib sf delivers root.data.sf, and that list may itself be null.
                        if (root.data != null && runnable != null) {
                            // Libraries not listed fall to default, and for them the runnable is
                            // never called.
                            switch (libEnum) {
                                case dffl:
                                    runnable.run(root.data.dffl);
                                    break;
                                case sf:
                                    runnable.run(root.data.sf);
                                    break;
                                case lf:
                                    runnable.run(root.data.lf);
                                    break;
                                case alyz:
                                    runnable.run(root.data.alyz);
                                    break;
                                case flts:
                                    runnable.run(root.data.flts);
                                    break;
                                case zyfl:
                                    runnable.run(root.data.zyfl);
                                    break;
                                case amk:
                                    runnable.run(root.data.amk);
                                    break;
                                case xgk:
                                    runnable.run(root.data.xgk);
                                    break;
                                case twk:
                                    runnable.run(root.data.twk);
                                    break;
                                case fxdg:
                                    runnable.run(root.data.fxdg);
                                    break;
                                case flsy:
                                    runnable.run(root.data.flsy);
                                    break;
                                case gjty:
                                    // The gjty library reads the field named gity, and qklw below
                                    // reads flqk, so enum names and field names differ for these
                                    // two.
                                    runnable.run(root.data.gity);
                                    break;
                                case qklw:
                                    runnable.run(root.data.flqk);
                                    break;
                                default:
                                    break;
                            }
                        } else if (runnable != null) {
                            // Missing data is reported as a null list, whereas the ttm path always
                            // passes a list.
                            runnable.run(null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Root<GetIndexKeywordResp> root) {
                        // On failure only the handle is cleared and the runnable gets no callback.
                        mDisposable = null;
                    }
                });
    }

    //加载天同库联想词
    private void loadTianTong(BaseActivity activity, String key, DataRunnable<List<AssociationalWords>> runnable) {
        // Repeats the cancel already done in load; the field is null by then, so this does nothing
        // on that path.
        dispose();

        RetrofitManager.getInstance()
                .create(cn.fenvemex.http.api.tiantong.Api.class)
                .catalogTip(key)
                .compose(new LifecycleTransformer<>(activity))
                .subscribe(new FxHttpObserver<Root<CatalogTipResp>>(activity) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(Root<CatalogTipResp> root) {
                        mDisposable = null;

                        // A non-null list is delivered even when the result or its _case items are
                        // missing, so the caller then receives an empty list.
                        List<AssociationalWords> list = new ArrayList<>();
                        // Each _case item becomes one AssociationalWords built from its id and
                        // title; other parts of the result are ignored.
                        if (root.result != null && EmptyUtils.isNotEmpty(root.result._case) && runnable != null) {
                            for (CatalogTipResp.Item item : root.result._case) {
                                list.add(new AssociationalWords(item.id, item.title));
                            }
                        }

                        if (runnable != null) {
                            runnable.run(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Root<CatalogTipResp> root) {
                        mDisposable = null;
                    }
                });
    }

    /**
     * Can be called repeatedly: after the first call the field is null and later calls do nothing.
     */
    public void dispose() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            // Cleared even when the handle was already disposed, so the next load starts with no
            // stale handle.
            mDisposable = null;
        }
    }
}
