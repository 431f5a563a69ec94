/*
 * Filter categories for clause interpretation search. Three lists come from the response, and the
 * clause type list is built from ShiYiEnum.
 */
package cn.fenvemex.http.api.law_paraphrase;

import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.ShiYiEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * LawParaphraseFilterResp
 */
public class LawParaphraseFilterResp {
    public List<DictionaryEntity> classsort_shixiao;     //实效性
    public List<DictionaryEntity> classsort_fdep;         //法律位阶
    public List<DictionaryEntity> classsort_sort;          //法律内容
    public List<DictionaryEntity> classsort_ftsy = new ArrayList<>();   //条款类型

    /**
     * Adds one entry per ShiYiEnum constant in declaration order, using its value as the id and
     * its text as the label.
     */
    public LawParaphraseFilterResp() {
        for (ShiYiEnum sye : ShiYiEnum.values()) {
            classsort_ftsy.add(new DictionaryEntity(sye.value,sye.text));
        }
    }
}
