/*
 * Declares the Retrofit endpoint that fetches the user's orders.
 */
package cn.fenvemex.http.api.user.order;

import cn.fenvemex.entity.OrderInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    /**
     * 我的订单
     */
    @POST("m/v6/api/user/orderlist")
    Observable<Root<CommonListResp<OrderInfo>>> orderList(@Body RequestBody body);
}
