/*
 * Declares the Retrofit endpoints for a user's browse history: fetch it with a caller-built body,
 * delete one entry by id, or clear all.
 */
package cn.fenvemex.http.api.user.browse;

import cn.fenvemex.entity.BrowseHistoryItem;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {
    /**
     * 查看历史记录
     */
    @POST("m/v6/api/user/lookList")
    Observable<Root<List<BrowseHistoryItem>>> list(@Body RequestBody body);

    /**
     * 删除查看历史记录
     */
    @FormUrlEncoded
    @POST("m/v6/api/user/deleteLookItem")
    Observable<Root<Object>> del(@Field("id") String id);

    /**
     * 删除全部查看历史
     */
    @POST("m/v6/api/user/lookAlldelete")
    Observable<Root<Object>> delAll();
}
