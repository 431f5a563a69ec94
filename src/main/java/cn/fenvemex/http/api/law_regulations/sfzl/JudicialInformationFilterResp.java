/*
 * Issuing-body filter options returned by the judicial-materials leftcluster endpoint.
 */
package cn.fenvemex.http.api.law_regulations.sfzl;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.List;

public class JudicialInformationFilterResp {
    /**
     * 制定机关
     */
    public List<DictionaryEntity> classsort_fdep;
}
