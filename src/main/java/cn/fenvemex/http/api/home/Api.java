/*
 * Retrofit service that loads the user's home library list and saves its order. save posts a
 * HomeLibResp object, which Retrofit's converter serialises, so the list that comes back from list
 * can be reordered and sent back.
 */
package cn.fenvemex.http.api.home;

import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    /**
     * 首页库列表数据
     */
    @POST("m/v6/api/user/getnewuserlibindex")
    Observable<Root<HomeLibResp>> list(@Body RequestBody body);

    /**
     * 保存首页库顺序
     */
    @POST("m/v6/api/user/modifyuserlibindex")
    Observable<Root<Object>> save(@Body HomeLibResp body);
}
