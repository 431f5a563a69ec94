/*
 * Retrofit service for assorted token, suggestion, sharing, trial, version, feedback, collection,
 * note and permission calls, each returning an RxJava Observable of a Root wrapper whose data type
 * varies per call. Callers send data in one of three ways: as a caller-built RequestBody, as a
 * request object that the Retrofit instance's converter serializes, or as query, path and form
 * fields.
 */
package cn.fenvemex.http.api.other;

import cn.fenvemex.entity.VersionInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.outline.GetKeyWordDetailLinkFileListResp;
import cn.fenvemex.http.req.CollectionReq;
import cn.fenvemex.http.req.FilterSaveReq;
import cn.fenvemex.http.resp.CommonListResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

    //获取TOKEN
    @GET("/m/v6/api/gettoken/gettokenxzcf")
    Observable<Root<String>> getTokenXzcf();

    //获取TOKEN
    @GET("m/v6/api/gettoken/gettokenlajs")
    Observable<Root<String>> getTokenLajs();

    //获取人民法院案例库Token
    @POST("/m/v6/api/user/getRmfyalkToken")
    Observable<Root<Map<String, String>>> getTokenrmfyal();

    //关键词联想
    @POST("m/v6/api/tips/getIndexKeyword")
    Observable<Root<GetIndexKeywordResp>> getIndexKeyword(@Body RequestBody request);

    //客服电话
    @POST("/m/v6/api/user/customerService")
    Observable<Root<CustomerServerResp>> customerServer();

    //分享到邮箱
    @GET("m/v6/api/{path}/shareEmail")
    Observable<Root<Object>> shareEmail(@Path("path") String path,
                                        @Query("gid") String gid,
                                        @Query("downloadtype") String downloadtype,
                                        @Query("user_email") String user_email,
                                        @Query("isproperty") boolean isproperty,
                                        @Query("iskeyword") boolean iskeyword);

    //申请试用
    @POST("m/v6/api/user/applyTrial")
    Observable<Root<Object>> applyTrial(@Body ApplyTrialReq body);

    //申请试用状态
    @GET("m/v6/api/common/applystatue")
    Observable<Root<Object>> applyStatue();

    //有效版本列表
    @POST("m/v6/api/sysversion/getsysversionandroidlist")
    Observable<Root<List<VersionInfo>>> versionList(@Body RequestBody body);

    //意见反馈
    @POST("m/v6/api/common/feedback")
    Observable<Root<GetKeyWordDetailLinkFileListResp>> feedback(@Body SuggestionsReq body);

    //查询是否已收藏
    @POST("m/v6/api/common/checkcollection")
    Observable<Root<Boolean>> checkCollection(@Query("gid") String gid);

    //删除收藏
    @FormUrlEncoded
    @POST("m/v6/api/common/delcollection")
    Observable<Root<Object>> delCollection(@Field("gid") String gid);

    //添加到收藏
    @POST("m/v6/api/common/addusercollection")
    Observable<Root<Object>> addUserCollection(@Body CollectionReq body);

    //添加笔记
    @POST("m/v6/api/common/addusernotes")
    Observable<Root<Object>> addUserNotes(@Body NoteReq body);

    //关键词联想-解释内容链接
    @POST("m/v6/api/common/getxgjdlist")
    Observable<Root<List<String>>> getxgjdlist(@Body RequestBody body);

    //保存搜索查询内容
    @POST("m/v6/api/common/addSearchRecord")
    Observable<Root<Object>> addSearchRecord(@Body FilterSaveReq body);

    //获取用户权限
    @POST("m/v6/api/user/vipstate")
    Observable<Root<CommonListResp<String>>> vipstate();
}
