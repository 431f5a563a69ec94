/*
 * Plain reply model with public fields that Gson fills from the account-lookup reply.
 */
package cn.fenvemex.http.resp;

import cn.fenvemex.entity.AccountEntity;

import java.util.List;

/**
 * Accounts tied to a mobile number. With none, uk identifies the number for binding a new account.
 */
public class MobileUserResp {
    public List<AccountEntity> list;
    public String uk;
}
