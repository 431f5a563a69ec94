/*
 * Declares a single Retrofit call, with no body, that fetches the user's power list as a
 * UserPowerResp.
 */
package cn.fenvemex.http.api.user.permission;

import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.POST;

public interface Api {

    /**
     * 用户权限
     */
    @POST("m/v6/api/user/userpower")
    Observable<Root<UserPowerResp>> userPower();
}
