/*
 * Declares the Retrofit POST endpoints for international treaty search: one fetches the filter
 * categories and one fetches a page of results, each wrapped in Root.
 */
package cn.fenvemex.http.api.law_regulations.gjf;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The caller supplies the encoded RequestBody and subscribes to the Observable to receive the
 * result.
 */
public interface Api {

    /**
     * 查询左侧
     * @param body 请求内容
     */
    @POST("m/v6/api/jr/gjty/leftcluster")
    Observable<Root<InternationalityFilterResp>> leftcluster(@Body RequestBody body);

    /**
     * 搜索
     * @param body 请求内容
     */
    @POST("m/v6/api/jr/gjty/searchdata")
    Observable<Root<CommonResultListResp<InternationalitySearchResp>>> search(@Body RequestBody body);
}
