/*
 * Posts the filter-save request through the addSearchRecord API and shows a toast once it
 * succeeds. The request is bound to the given lifecycle provider and shows progress on the given
 * context. The method returns before the request completes and gives its caller no result.
 */
package cn.fenvemex.utils.search_filter;

import android.content.Context;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.utils.Toast;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.core.Observable;

/**
 * 记录保存筛选条件
 */
public class SaveFilterUtils {

    public static void save(Context context, LifecycleProvider provider, FilterSaveReq req) {
        Observable<Root<Object>> ob = RetrofitManager.getInstance().create(Api.class)
            .addSearchRecord(req);

        ob
                .compose(new LifecycleTransformer<Root<Object>>(provider))
                .compose(new ProgressTransformer<>(context))
                .subscribe(new FxHttpObserver<Root<Object>>(provider) {
                    @Override
                    public void onSuccess(Root<Object> o) {
                        Toast.show("保存筛选条件成功");
                    }
                });
    }


}
