/*
 * Filter categories for international treaty search. The source filter arrives nested inside a
 * private group list and is exposed flat through getFdep.
 */
package cn.fenvemex.http.api.law_regulations.gjf;

import cn.fenvemex.entity.DictionaryEntity;

import com.duxl.baselib.utils.EmptyUtils;

import java.util.List;

/**
 * InternationalityFilterResp
 */
public class InternationalityFilterResp {
    public List<DictionaryEntity> classsort_zhonglei ;//种类
    public List<DictionaryEntity> classsort_sort;//按法源
    private List<ClasssortFdep> classsort_fdep;

    /**
     * Returns the child list of the first group only; any further groups are ignored, and null
     * comes back when the group list is empty.
     */
    public List<DictionaryEntity> getFdep() {
        if(EmptyUtils.isNotEmpty(classsort_fdep)){
            return classsort_fdep.get(0).chieldList;
        }
        return null;
    }

    private static class ClasssortFdep {
        public String sort_name;
        public List<DictionaryEntity> chieldList;

    }
}
