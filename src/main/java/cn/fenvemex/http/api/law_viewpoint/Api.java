/*
 * Retrofit endpoints for one search area: each POSTs a caller-built RequestBody and emits a
 * Root-wrapped reply as an Observable, leftcluster yielding LawViewpointFilterResp and search a
 * list of LawViewpointSearchResp.
 */
package cn.fenvemex.http.api.law_viewpoint;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    @POST("m/v6/api/jrflsy/leftcluster")
    Observable<Root<LawViewpointFilterResp>> leftcluster(@Body RequestBody request);

    @POST("m/v6/api/jrflsy/searchdata")
    Observable<Root<CommonResultListResp<LawViewpointSearchResp>>> search(@Body RequestBody request);
}
