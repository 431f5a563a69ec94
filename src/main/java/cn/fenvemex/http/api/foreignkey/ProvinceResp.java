/*
 * Response of getdataprovince, with the same shape as GetDataResp.
 */
package cn.fenvemex.http.api.foreignkey;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.List;

public class ProvinceResp {

    public List<DictionaryEntity> foreignkeylist;
}
