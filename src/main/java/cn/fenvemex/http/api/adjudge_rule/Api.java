/*
 * Rule search endpoints: leftcluster fetches the filter categories, and searchdata returns hits
 * wrapped in CommonResultListResp. Both take a prebuilt RequestBody.
 */
package cn.fenvemex.http.api.adjudge_rule;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    @POST("m/v6/api/alyz/leftcluster")
    Observable<Root<AdjudgeRuleFilterResp>> leftcluster(@Body RequestBody body);

    @POST("m/v6/api/alyz/searchdata")
    Observable<Root<CommonResultListResp<AdjudgeRuleSearchResp>>> search(@Body RequestBody body);
}
