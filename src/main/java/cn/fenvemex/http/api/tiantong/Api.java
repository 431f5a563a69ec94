/*
 * Declares Retrofit calls for the catalog tree, sibling catalog entries, full-text and catalog
 * listings, the newest cases and search tips, each returning an Observable of a Root-wrapped
 * reply. Every annotation holds an absolute URL, which Retrofit uses in place of its base URL.
 */
package cn.fenvemex.http.api.tiantong;

import cn.fenvemex.entity.TianTongCatalogItem;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    @GET(value = "https://ttm.example/catalog/tree")
    Observable<Root<List<TianTongCatalogItem>>> catalogTree();

    @GET(value = "https://ttm.example/catalog/getsamelevel")
    Observable<Root<List<TianTongCatalogItem>>> getSameLevel(@Query("id") String id);

    /**
     * The SearchParamReq object is encoded by the converter set on Retrofit, whereas catalogList
     * takes an already built RequestBody.
     */
    @POST(value = "https://ttm.example/fulltext/list")
    Observable<Root<CatalogListResp>> search(@Body SearchParamReq body);

    @POST(value = "https://ttm.example/catalog/list")
    Observable<Root<CatalogListResp>> catalogList(@Body RequestBody body);

    @GET(value = "https://ttm.example/fulltext/getNew")
    Observable<Root<List<CatalogListResp.CaseItem>>> getNew(@Query("size") int size);

    @GET(value = "https://ttm.example/catalog/tip")
    Observable<Root<CatalogTipResp>> catalogTip(@Query("key") String key);
}
