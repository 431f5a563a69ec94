/*
 * Retrofit service for lookup data: dictionary lists chosen by an xmlname key, fixed education and
 * profession lists, and picture upload. The javadoc ties the bodies for getdata and
 * getdataprovince to GetDataReq and ProvinceReq. Both return a foreignkeylist of DictionaryEntity.
 */
package cn.fenvemex.http.api.foreignkey;

import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.http.resp.IdName;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    /**
     * 查询 院校
     *
     * @param body {@link GetDataReq}
     */
    @POST("m/v6/api/foreignkey/getdata")
    Observable<Root<GetDataResp>> getdata(@Body RequestBody body);

    /**
     * 查询 省
     *
     * @param body {@link ProvinceReq}
     */
    @POST("m/v6/api/foreignkey/getdataprovince")
    Observable<Root<ProvinceResp>> getdataprovince(@Body RequestBody body);

    /**
     * Sends no body and returns a CommonListResp of IdName entries.
     */
    @POST("m/v6/api/foreignkey/educationList")
    Observable<Root<CommonListResp<IdName>>> educationList();

    /**
     * Takes no body and has the same result shape as educationList.
     */
    @POST("m/v6/api/foreignkey/professionList")
    Observable<Root<CommonListResp<IdName>>> professionList();

    /**
     * 上传图片
     */
    @POST("m/v6/api/foreignkey/uploadPic")
    Observable<Root<UploadPicResp>> uploadPic(@Body RequestBody body);
}
