/*
 * Retrofit endpoints for the national law library, each returning an RxJava Observable that emits
 * the parsed Root envelope. Four calls are POSTs that take an okhttp RequestBody, so the caller
 * must first turn a request object such as CountryLawSearchReq into that body. Only the
 * citation-link lookup is a GET, keyed by a gid query parameter, and the resource count comes back
 * as a plain String inside Root.
 */
package cn.fenvemex.http.api.law_regulations.gjfl;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    /**
     * 搜索
     */
    @POST("m/v6/api/fl/zyfl/searchdata")
    Observable<Root<CommonResultListResp<CountryLawSearchResp>>> search(@Body RequestBody body);

    /**
     * 过滤
     */
    @POST("m/v6/api/fl/zyfl/leftcluster")
    Observable<Root<CountryLawFilterResp>> leftcluster(@Body RequestBody body);

    /**
     * 相关法条
     */
    @POST("m/v6/api/fl/zyfl/getxgjd")
    Observable<Root<CountryLawGetXgResp>> getxgjd(@Body RequestBody body);

    /**
     * 通过法条GID获取法条关联资源数量
     */
    @POST("m/v6/api/statute/info/getStatuteGidCount")
    Observable<Root<String>> getStatuteGidCount(@Body RequestBody body);

    /**
     * 引证链接
     */
    @GET("m/v6/api/fl/zyfl/getlawlinktotal")
    Observable<Root<CountryLawQuoteLinkResp>> getLawLinkTotal(@Query("gid") String gid);
}
