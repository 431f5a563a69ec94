/*
 * Declares the Retrofit endpoints for invite codes: a paged-style list that comes back in
 * CommonListResp and a call that redeems a code.
 */
package cn.fenvemex.http.api.user.invite_code;

import cn.fenvemex.entity.InviteCodeItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonListResp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {
    /** 邀请码列表 */
    @POST("m/v6/api/user/invitecodelist")
    Observable<Root<CommonListResp<InviteCodeItem>>> list(@Body RequestBody body);

    /** 使用邀请码 */
    @POST("m/v6/api/user/invitecode")
    Observable<Root<Object>> use(@Body RequestBody body);
}
