/*
 * Retrofit endpoints for the penalty search service. Each path is an absolute URL, so Retrofit
 * ignores the shared base URL for these calls. search returns rows plus a LeftNav, and the other
 * methods return lists of FilterItem nodes, possibly nested, for the filter panels. POST methods
 * take a prebuilt RequestBody, and GET methods take no parameters.
 */
package cn.fenvemex.http.api.administrative_penalties;

import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {

    /**
     * The reply's LeftNav lists are raw FilterItems; callers convert them through the LeftNav
     * getters.
     */
    @POST("https://penalties.example/api/www/case/visualization")
    Observable<Root<AdministrativePenaltiesSearchResp>> search(@Body RequestBody body);

    @POST("https://penalties.example/api/www/subject/tree")
    Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> subjectTree(@Body RequestBody body);

    @POST("https://penalties.example/api/www/category/list")
    Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> categoryList(@Body RequestBody body);

    @GET("https://penalties.example/api/www/adminOrg/tree")
    Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> adminOrgTree();

    @GET("https://penalties.example/api/www/region/tree")
    Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> regionTree();

    @GET("https://penalties.example/api/www/penaltyLevel/list")
    Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> penaltyLevelList();

    /**
     * Returns a flat or nested FilterItem list chosen by the contents of the request body, unlike
     * regionTree, which takes no input.
     */
    @POST("https://penalties.example/api/www/case/getSubDistrictByProvinceId")
    Observable<Root<List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem>>> getSubDistrictByProvinceId(@Body RequestBody body);

}
