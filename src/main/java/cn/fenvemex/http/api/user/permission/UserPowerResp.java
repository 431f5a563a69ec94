/*
 * Extends the shared list response with two extra fields, level and num, next to the UserPowerItem
 * list.
 */
package cn.fenvemex.http.api.user.permission;

import cn.fenvemex.entity.UserPowerItem;
import cn.fenvemex.http.resp.CommonListResp;

public class UserPowerResp extends CommonListResp<UserPowerItem> {

    public String level;
    public int num;
}
