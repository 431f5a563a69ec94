/*
 * Declares the Retrofit endpoints for a user's favourites: a list query and a delete call.
 */
package cn.fenvemex.http.api.user.collect;

import cn.fenvemex.entity.CollectItem;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * 查询收藏列表
     */
    @POST("m/v6/api/user/favuserlist")
    Observable<Root<List<CollectItem>>> list(@Body RequestBody body);

    /**
     * 删除收藏
     */
    @POST("m/v6/api/user/favdeleteitem")
    Observable<Root<Object>> del(@Query("id") String ids);
}
