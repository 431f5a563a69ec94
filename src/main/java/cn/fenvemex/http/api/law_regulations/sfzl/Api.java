/*
 * Retrofit endpoints for judicial materials, both POSTing a caller-built RequestBody. search
 * returns a paged CommonResultListResp of JudicialInformationSearchResp, and leftcluster returns
 * the issuing-body filter list.
 */
package cn.fenvemex.http.api.law_regulations.sfzl;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {
    /**
     * 搜索
     */
    @POST("m/v6/api/fl/sf/searchdata")
    Observable<Root<CommonResultListResp<JudicialInformationSearchResp>>> search(@Body RequestBody body);

    /**
     * 过滤参数
     */
    @POST("m/v6/api/fl/sf/leftcluster")
    Observable<Root<JudicialInformationFilterResp>> leftcluster(@Body RequestBody body);
}
