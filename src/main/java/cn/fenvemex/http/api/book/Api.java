/*
 * Retrofit service for the book module. It declares POST endpoints for book search, book detail,
 * the original-page and text tables of contents, page and text content, topic lists and topic
 * books, and home window images. Every method takes an already-built OkHttp RequestBody and
 * returns an RxJava Observable of the Root envelope around a typed response class. search and
 * searchZtData share the same CommonResultListResp<BookSearchResp> result shape. The interface
 * holds no state, and each call stands alone.
 */
package cn.fenvemex.http.api.book;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit resolves them against its base URL.
 */
public interface Api {

    /**
     * 加载搜索列表
     */
    @POST("m/v6/api/flts/searchdata")
    Observable<Root<CommonResultListResp<BookSearchResp>>> search(@Body RequestBody body);

    /**
     * 法信码相关图书列表信息
     */
    @POST("m/v6/api/keyword/KeywordSearchresultbybook")
    Observable<Root<BookRelatedFxCodeResp>> loadBookRelatedFxCode(@Body RequestBody body);

    /**
     * 图书详情
     */
    @POST("m/v6/api/flts/fltscontent")
    Observable<Root<BookDetailResp>> fltscontent(@Body RequestBody body);

    /**
     * 查询图书原版目录
     */
    @POST("m/v6/api/flts/fltsyuanbanmulu")
    Observable<Root<BookMuLuYuanBanResp>> yuanBanMuLu(@Body RequestBody body);

    /**
     * 查询图书文本目录
     */
    @POST("m/v6/api/flts/fltswenbenmulu")
    Observable<Root<BookMuLuWenBenResp>> wenBenMuLu(@Body RequestBody body);


    /**
     * 查询图书原版内容
     */
    @POST("m/v6/api/flts/checkfltsImg")
    Observable<Root<BookBodyYuanBanResp>> yuanBanBody(@Body RequestBody body);

    /**
     * 查询图书文本内容
     */
    @POST("m/v6/api/flts/fltswenbencontent")
    Observable<Root<BookBodyWenBenResp>> wenBenBody(@Body RequestBody body);

    /**
     * 获取专题列表
     */
    @POST("m/v6/api/fltsZt/searchztindex")
    Observable<Root<BookSearchZtIndexResp>> searchZtIndex(@Body RequestBody body);

    /**
     * 获取专题图书数据
     */
    @POST("m/v6/api/fltsZt/searchztdata")
    Observable<Root<CommonResultListResp<BookSearchResp>>> searchZtData(@Body RequestBody body);

    /**
     * 获取首页windows广告
     */
    @POST("m/v6/api/syswindowsimg/getsyswindowsimglist")
    Observable<Root<List<GetSysWindowsImgListResp>>> getSysWindowsImgList(@Body RequestBody body);
}
