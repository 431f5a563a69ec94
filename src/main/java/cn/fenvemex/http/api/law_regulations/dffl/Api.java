package cn.fenvemex.http.api.law_regulations.dffl;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 地方法律
 */
public interface Api {
    /**
     * 查询左侧
     *
     * @param body 请求内容
     */
    @POST("m/v6/api/fl/dffl/leftcluster")
    Observable<Root<LocalRegulationsFilterResp>> leftcluster(@Body RequestBody body);

    /**
     * 搜索
     *
     * @param body 请求内容
     */
    @POST("m/v6/api/fl/dffl/searchdata")
    Observable<Root<CommonResultListResp<LocalRegulationsZyflSearchResp>>> search(@Body RequestBody body);
}
