/*
 * Declares the Retrofit endpoints for the keyword outline screens, each returning an RxJava
 * Observable of a Root-wrapped reply. The index call posts an already built RequestBody. The other
 * four are GET requests whose parameters come either from a whole query map or from one named
 * query value.
 */
package cn.fenvemex.http.api.outline;

import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Api {

    @POST("m/v6/api/keyword/index")
    Observable<Root<FxOutlineIndexResp>> index(@Body RequestBody body);

    /**
     * GetKeywordSearchResultReq.buildQueryMap yields pagenum, pagesize, keyword and an optional
     * dh, the shape this map takes.
     */
    @GET("m/v6/api/keyword/KeywordSearchresult")
    Observable<Root<GetKeywordSearchResultResp>> getKeywordSearchResult(@QueryMap() Map<String, Object> queryMap);

    @GET("m/v6/api/keyword/Get_KeyWordDetail_LinkFileNum")
    Observable<Root<GetKeyWordDetailLinkFileNumResp>> getKeyWordDetailLinkFileNum(@Query("keywordid") String keywordid);

    @GET("m/v6/api/keyword/Get_KeyWordDetail_LinkFile_List")
    Observable<Root<GetKeyWordDetailLinkFileListResp>> getKeyWordDetailLinkFileList(@QueryMap() Map<String, Object> queryMap);

    @GET("m/v6/api/keyword/Get_KeyWordSearch_Path")
    Observable<Root<GetKeyWordSearchPathResp>> getKeyWordSearchPathResp(@Query("dh") String dh);
}
