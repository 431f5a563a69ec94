/*
 * Declares the Retrofit endpoints for retrieval records: list them and delete one.
 */
package cn.fenvemex.http.api.user.retrieval;

import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    /**
     * 检索列表
     */
    @POST("m/v6/api/user/searchRecordList")
    Observable<Root<List<RetrievalItem>>>
    list(@Body RequestBody body);

    /**
     * 删除检索记录
     */
    @POST("m/v6/api/user/searchdeleteitem")
    Observable<Root<Object>> del(@Query("id") String id);
}
