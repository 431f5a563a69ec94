/*
 * Retrofit service for purchases: permission checks, the goods list, and order creation.
 * orderAlipay and orderWxPay post to the same order path. They differ only in the declared result
 * type: a plain String for one and WxOrderResp for the other.
 */
package cn.fenvemex.http.api.goods;

import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {

    /**
     * 权限列表
     */
    @POST("m/v6/api/user/institution")
    Observable<Root<Object>> institution(@Body RequestBody body);

    /**
     * This is the only GET here, and it takes no parameters.
     */
    @GET("m/v6/api/wx/goodslist")
    Observable<Root<List<GoodsListItem>>> goodsList();

    /**
     * Sends no body, and its Object result leaves the payload untyped.
     */
    @POST("m/v6/api/wx/checkPermission")
    Observable<Root<Object>> checkPermission();


    /**
     * 支付宝预先交易
     */
    @POST("m/v6/api/wx/order")
    Observable<Root<String>> orderAlipay(@Body RequestBody body);

    /**
     * 微信预先交易
     */
    @POST("m/v6/api/wx/order")
    Observable<Root<WxOrderResp>> orderWxPay(@Body RequestBody body);
}
