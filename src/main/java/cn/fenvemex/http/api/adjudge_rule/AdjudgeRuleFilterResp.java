/*
 * Filter categories for rule search, as returned by leftcluster. Six classsort lists come from the
 * server reply, while classsort_rule is built locally from the enum.
 */
package cn.fenvemex.http.api.adjudge_rule;

import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.AdjudgeRuleEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     des 裁判规则搜索
 * </pre>
 */
public class AdjudgeRuleFilterResp {

    public List<DictionaryEntity> classsort_sort;
    public List<DictionaryEntity> classsort_comefrom;
    public List<DictionaryEntity> classsort_result;
    public List<DictionaryEntity> classsort_xingfa;
    public List<DictionaryEntity> classsort_slcx;
    public List<DictionaryEntity> classsort_zsfy;
    public List<DictionaryEntity> classsort_rule;

    /**
     * Fills classsort_rule with one DictionaryEntity per AdjudgeRuleEnum constant, in declaration
     * order, passing value then text. Only that list is set here; the other lists stay null until
     * a reply fills them.
     */
    public AdjudgeRuleFilterResp(){
        classsort_rule = new ArrayList<>();
        for (AdjudgeRuleEnum item :
                AdjudgeRuleEnum.values()) {
            DictionaryEntity dictionaryEntity = new DictionaryEntity(item.value,item.text);
            classsort_rule.add(dictionaryEntity);
        }
    }
}
