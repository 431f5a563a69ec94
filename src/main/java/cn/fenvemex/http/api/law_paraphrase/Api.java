/*
 * Declares the two Retrofit POST endpoints for searching legal clause interpretations. The
 * left-cluster call returns the filter categories and the search call returns a paged result list,
 * both wrapped in Root.
 */
package cn.fenvemex.http.api.law_paraphrase;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Callers pass a ready RequestBody, and Retrofit emits the parsed result or an error through the
 * returned Observable.
 */
public interface Api {
    /**
     * 左侧筛选
     *
     * @param body RequestBody
     * @return Root<LawParaphraseFilterResp>
     */
    @POST("m/v6/api/ftsy/leftcluster")
    Observable<Root<LawParaphraseFilterResp>> leftcluster(@Body RequestBody body);

    /**
     * 综合搜索
     *
     * @param body RequestBody
     * @return Root<CommonResultListResp<LawParaphraseSearchResp>>
     */
    @POST("m/v6/api/ftsy/searchdata")
    Observable<Root<CommonResultListResp<LawParaphraseSearchResp>>> search(@Body RequestBody body);
}
