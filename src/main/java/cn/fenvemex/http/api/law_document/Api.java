/*
 * Declares the two Retrofit POST endpoints for searching legal documents. One returns the
 * left-side filter categories and the other returns a page of results, each wrapped in Root and
 * delivered through an RxJava Observable.
 */
package cn.fenvemex.http.api.law_document;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both methods take an already encoded RequestBody, so the caller must serialize its search
 * parameters before calling.
 */
public interface Api {

    /**
     * 左侧筛选
     *
     * @param body RequestBody
     * @return Root<LawDocumentFilterResp>
     */
    @POST("m/v6/api/flws/leftcluster")
    Observable<Root<LawDocumentFilterResp>> leftcluster(@Body RequestBody body);

    /**
     * 综合搜索
     *
     * @param body RequestBody
     * @return Root<CommonResultListResp<LawDocumentSearchResp>>
     */
    @POST("m/v6/api/flws/searchdata")
    Observable<Root<CommonResultListResp<LawDocumentSearchResp>>> search(@Body RequestBody body);
}
