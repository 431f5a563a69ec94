/*
 * Retrofit interface for the account endpoints: captcha images and checks, username checks, SMS
 * code sending and checking, password, SMS and one-key login, registration, binding, profile and
 * logout. Each method returns an RxJava Observable of the server reply wrapped in Root, and
 * Retrofit makes the request only when the Observable is subscribed. The relative paths are
 * resolved against the base URL of the Retrofit instance that creates this interface. Form methods
 * send their fields URL-encoded; @Body methods send either a RequestBody unchanged or an object
 * serialized by the configured converter.
 */
package cn.fenvemex.http.api.account;

import cn.fenvemex.entity.OneKeyLoginResult;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CheckCaptchaResp;
import cn.fenvemex.http.resp.MobileUserResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * Plain GET with no parameters; the VerifyResp reply carries captchaImg and captchaKey
     * strings.
     */
    @GET("m/v6/api/user/verify")
    Observable<Root<VerifyResp>> getImgVerify();

    /**
     * 传参方式：URL方式
     *
     * */
    @POST("m/v6/api/user/checkusername")
    Observable<Root<Object>> checkUserName(@Query("username") String username);

    /**
     * 传参方式：FormUrlEncoded
     * */
    @FormUrlEncoded
    @POST("m/v6/api/user/checkCaptcha")
    Observable<Root<CheckCaptchaResp>> checkCaptcha(
            @Header("Captcha-Key") String captchaKey,
            @Field("captchaCode")String captchaCode,
            @Field("mobile")String mobile,
            @Field("codetype")String codetye,
            @Field("type")String type);

    /**
     * Takes a prebuilt RequestBody, so the caller sets the content type and encoding; Retrofit
     * sends it unchanged.
     */
    @POST("m/v6/api/user/mobileuser")
    Observable<Root<MobileUserResp>> mobileUser(@Body RequestBody body);

    /**
     * 传参方式：FormUrlEncoded
     * */
    @FormUrlEncoded
    @POST("m/v6/api/user/sendCode")
    Observable<Root<Object>> sendCode(
            @Field("mobile")String mobile,
            @Field("type")String type,
            @Field("codetype")String codetype);

    /**
     * 传参方式：FormUrlEncoded
     * @param code 验证码
     * */
    @FormUrlEncoded
    @POST("m/v6/api/user/checkCode")
    Observable<Root<CheckCodeResp>> checkCode(
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("codetype") String codetype,
            @Field("code") String code);

    /**
     * 传参方式：FormUrlEncoded
     * */
    @FormUrlEncoded
    @POST("m/v6/api/user/login")
    Observable<Root<LoginResp>> login(@Field("username") String username, @Field("password") String password);

    /**
     * RegisterReq is serialized by the configured converter, including its comefrom default; the
     * reply data is a string-to-string map.
     */
    @POST("m/v6/api/user/register")
    Observable<Root<Map<String, String>>> register(@Body RegisterReq body);

    /**
     * Sends no parameters or body, so the request carries only what the shared client adds, such
     * as headers.
     */
    @POST("m/v6/api/user/loginOut")
    Observable<Root<Object>> loginOut();

    @POST("m/v6/api/user/bindUsername")
    Observable<Root<Object>> bindUsername(@Body RequestBody body);

    @POST("m/v6/api/user/bindUsernameWithMobile")
    Observable<Root<LoginResp>> bindUsernameWithMobile(@Body RequestBody body);

    /**
     * Returns the same LoginResp shape as login, bindUsernameWithMobile and oneKeyLogin, so
     * callers can share one success path.
     */
    @POST("m/v6/api/user/mobilelogin")
    Observable<Root<LoginResp>> mobileLogin(@Body RequestBody body);

    @POST("m/v6/api/user/bindMobile")
    Observable<Root<Object>> bindMobile(@Body RequestBody body);

    @POST("m/v6/api/user/modifypassword")
    Observable<Root<Object>> modifyPassword(@Body RequestBody body);

    @POST("m/v6/api/user/getUserInfo")
    Observable<Root<UserInfo>> getUserInfo();

    /**
     * Sends a UserInfo object, the same type getUserInfo returns, through the converter rather
     * than as a raw RequestBody.
     */
    @POST("m/v6/api/user/submitUserInfo")
    Observable<Root<Object>> submitUserInfo(@Body UserInfo body);

    @POST("m/v6/api/user/unsubscribe")
    Observable<Root<Object>> unsubscribe();

    @POST("m/v6/api/user/oneKeyLogin")
    Observable<Root<LoginResp>> oneKeyLogin(@Body RequestBody body);

    /**
     * The reply holds a timeStamp, a signature and a serialNumber, all strings.
     */
    @POST("m/v6/api/user/serialNumber")
    Observable<Root<SerialNumberResp>> serialNumber(@Body RequestBody body);

    @POST("m/v6/api/user/verifyMobileToken")
    Observable<Root<OneKeyLoginResult>> verifyMobileToken(@Body RequestBody body);
}
