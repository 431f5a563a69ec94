package cn.fenvemex.http.api.law_regulations.gat;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 港澳台
 */
public interface Api {
    /**
     * 中国香港
     *
     * @param body 入参
     * @return 结果
     */
    @POST("m/v6/api/fl/xgk/leftcluster")
    Observable<Root<HongkongMacauTaiwanFilterResp>> xgkLeftcluster(@Body RequestBody body);

    /**
     * 中国澳门
     *
     * @param body 入参
     * @return 结果
     */
    @POST("m/v6/api/fl/amk/leftcluster")
    Observable<Root<HongkongMacauTaiwanFilterResp>> amkLeftcluster(@Body RequestBody body);

    /**
     * 中国台湾
     *
     * @param body 入参
     * @return 结果
     */
    @POST("m/v6/api/fl/twk/leftcluster")
    Observable<Root<HongkongMacauTaiwanFilterResp>> twkLeftcluster(@Body RequestBody body);

    /**
     * 中国香港
     *
     * @param body 入参
     * @return 结果
     */
    @POST("m/v6/api/fl/xgk/searchdata")
    Observable<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>> xgkSearchData(@Body RequestBody body);

    /**
     * 中国澳门
     *
     * @param body 入参
     * @return 结果
     */
    @POST("m/v6/api/fl/amk/searchdata")
    Observable<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>> amkSearchData(@Body RequestBody body);

    /**
     * 中国台湾
     *
     * @param body 入参
     * @return 结果
     */
    @POST("m/v6/api/fl/twk/searchdata")
    Observable<Root<CommonResultListResp<HongkongMacauTaiwanSearchResp>>> twkSearchData(@Body RequestBody body);

}
