/*
 * Filter categories for Hong Kong, Macau and Taiwan law search, with a single ordering list.
 */
package cn.fenvemex.http.api.law_regulations.gat;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.List;

/**
 * HongkongMacauTaiwanFilterResp
 */
public class HongkongMacauTaiwanFilterResp {
    public List<DictionaryEntity> classsort_sort;//时序
}
