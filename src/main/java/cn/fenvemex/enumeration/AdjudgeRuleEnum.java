/*
 * Maps the six case-type labels shown to users to the codes sent for them, with getTexts feeding a
 * picker and valueTextOf turning a chosen label back into its constant.
 */
package cn.fenvemex.enumeration;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 裁判规则 - 新案例类型
 *
 */
public enum AdjudgeRuleEnum {
    Rule1("指导性案例", "0201"),
    Rule2("两高公报案例", "0202"),
    Rule3("两高公布案例", "0203"),
    Rule4("法院出版案例", "0204"),
    Rule5("地方参阅案例", "0205"),
    Rule6("其他案例", "0206")
    ;

    public final String text;
    public final String value;

    AdjudgeRuleEnum(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static List<String> getTexts() {
        return Arrays.stream(AdjudgeRuleEnum.values())
                .map(e -> e.text)
                .collect(Collectors.toList());
    }

    /**
     * Matches the label exactly via TextUtils.equals, so a label not in the list makes get() throw
     * NoSuchElementException.
     */
    public static AdjudgeRuleEnum valueTextOf(String text) {
        return Arrays.stream(AdjudgeRuleEnum.values())
                .filter(e -> TextUtils.equals(text, e.text))
                .findFirst()
                .get();
    }

}
