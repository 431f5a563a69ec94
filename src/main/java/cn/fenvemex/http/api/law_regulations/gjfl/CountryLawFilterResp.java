/*
 * Holds the facet lists that the national-law leftcluster endpoint returns, each a list of
 * DictionaryEntity options for one filter dimension.
 */
package cn.fenvemex.http.api.law_regulations.gjfl;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.List;

public class CountryLawFilterResp {
    /**
     * 制定机关
     */
    public List<DictionaryEntity> classsort_fdep;
    /**
     * 时效性
     */
    public List<DictionaryEntity> classsort_shixiao;
    /**
     * 主题分类
     */
    public List<DictionaryEntity> classsort_sort;
    /**
     * 效力等级
     */
    public List<DictionaryEntity> classsort_xiaoli;
}
