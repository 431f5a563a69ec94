/*
 * Filter categories returned for local regulation search: issuing department, professional
 * classification and validity, each as a dictionary list.
 */
package cn.fenvemex.http.api.law_regulations.dffl;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.List;

/**
 * LocalRegulationsFilterResp
 */
public class LocalRegulationsFilterResp {

    public List<DictionaryEntity> classsort_fdep;//发文部门
    public List<DictionaryEntity> classsort_sort;//专业分类
    public List<DictionaryEntity> classsort_shixiao;//时效性

}
