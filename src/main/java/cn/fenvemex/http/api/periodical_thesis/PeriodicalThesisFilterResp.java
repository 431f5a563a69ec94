/*
 * Holds one list of DictionaryEntity filter options per filter group.
 */
package cn.fenvemex.http.api.periodical_thesis;

import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.QiKanEnum;

import java.util.ArrayList;
import java.util.List;

public class PeriodicalThesisFilterResp {

    public List<DictionaryEntity> classsort_flqk_wenjian_sort;
    public List<DictionaryEntity> classsort_kanming;
    public List<DictionaryEntity> classsort_nianfen;
    public List<DictionaryEntity> classsort_keyword;
    public List<DictionaryEntity> classsort_author;
    public List<DictionaryEntity> classsort_qk = new ArrayList<>();

    /**
     * Seeds classsort_qk with one entry per QiKanEnum constant in declaration order; Gson runs
     * this no-argument constructor, so a classsort_qk key in the JSON replaces the seeded list,
     * and its absence keeps it.
     */
    public PeriodicalThesisFilterResp() {
        for (QiKanEnum value : QiKanEnum.values()) {
            classsort_qk.add(new DictionaryEntity(value.value, value.text));
        }
    }
}
