/*
 * Response of getdata: the dictionary entries for the requested xmlname.
 */
package cn.fenvemex.http.api.foreignkey;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.List;

public class GetDataResp {

    public List<DictionaryEntity> foreignkeylist;
}
