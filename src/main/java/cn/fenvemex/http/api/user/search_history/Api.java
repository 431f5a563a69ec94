/*
 * Declares the Retrofit endpoints for search history: fetch it with a caller-built body, delete
 * one entry by id, or clear all.
 */
package cn.fenvemex.http.api.user.search_history;

import cn.fenvemex.entity.SearchHistoryItem;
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
     * 查看搜索历史
     */
    @POST("m/v6/api/user/queryLogList")
    Observable<Root<List<SearchHistoryItem>>> list(@Body RequestBody body);

    /**
     * 删除搜索历史
     */
    @FormUrlEncoded
    @POST("m/v6/api/user/queryLogdeleteitem")
    Observable<Root<Object>> del(@Field("id") String id);

    /**
     * 删除全部搜索历史
     */
    @POST("m/v6/api/queryLogAlldelete")
    Observable<Root<Object>> delAll();
}
