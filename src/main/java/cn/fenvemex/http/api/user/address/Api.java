/*
 * Declares the Retrofit endpoints for a user's postal addresses: list, add, save and delete, each
 * returning an Observable of the shared Root wrapper.
 */
package cn.fenvemex.http.api.user.address;

import cn.fenvemex.entity.PostAddressItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    @POST("m/v6/api/user/addressList")
    Observable<Root<CommonListResp<PostAddressItem>>> list(@Body RequestBody body);
    /**
     * Add and save both send the whole PostAddressItem as the body, converted by Retrofit's
     * configured converter, and differ only in path.
     */
    @POST("m/v6/api/user/addAddress")
    Observable<Root<Object>> addAddress(@Body PostAddressItem item);
    @POST("m/v6/api/user/saveAddress")
    Observable<Root<Object>> saveAddress(@Body PostAddressItem item);

    @POST("m/v6/api/user/deleteAddress")
    Observable<Root<Object>> deleteAddress(@Body RequestBody body);

}
