/*
 * Declares the Retrofit endpoints for a user's documents: list them with a caller-built body,
 * delete one by id, or delete all.
 */
package cn.fenvemex.http.api.user.flws;

import cn.fenvemex.entity.MyDocumentItem;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * 往期我的文书，我的文书
     */
    @POST("m/v6/api/user/flwslist")
    Observable<Root<List<MyDocumentItem>>> myDocList(@Body RequestBody body);

    /**
     * 删除文书
     */
    @FormUrlEncoded
    @POST("m/v6/api/user/flwsdeleteitem")
    Observable<Root<Object>> delDoc(@Field("id") String id);

    /**
     * 删除全部文书
     */
    @POST("m/v6/api/user/flwsAlldelete")
    Observable<Root<Object>> delAllDoc();
}
