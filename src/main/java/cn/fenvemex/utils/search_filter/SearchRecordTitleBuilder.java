/*
 * Builds a readable name for a saved search by joining label：value pairs with " + ". The
 * constructor adds the keyword, title and full-text filters first, and callers can chain append
 * for more pairs.
 */
package cn.fenvemex.utils.search_filter;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;

import com.duxl.baselib.utils.EmptyUtils;

import java.util.List;

/**
 * 筛选保存记录名称
 */
public class SearchRecordTitleBuilder {

    private StringBuilder sb;

    public SearchRecordTitleBuilder(List<CheckedFilter> checkedFilters, String titleTitle, String fulltextTitle) {
        sb = new StringBuilder();
        if (EmptyUtils.isNotEmpty(checkedFilters)) {
            append("关键字", CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.keywords));
            append(titleTitle, CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.title));
            append(fulltextTitle, CheckedFilter.getCheckedFiltersByField(checkedFilters, SearchFilterFieldEnum.fullText));
        }
    }

    public SearchRecordTitleBuilder(List<CheckedFilter> checkedFilters) {
        this(checkedFilters, "标题", "全文");
    }

    /**
     * Empty values are skipped, and the separator is added only after existing text. For example,
     * appending 标题 with a and then 全文 with b gives "标题：a + 全文：b".
     */
    public SearchRecordTitleBuilder append(String title, String value) {
        if (EmptyUtils.isNotEmpty(value)) {
            if (sb.length() > 0) {
                sb.append(" + ");
            }
            sb.append(title).append("：").append(value);
        }
        return this;
    }

    /**
     * Unlike SearchRecordCustomBuilder, every filter in the list is added, each as its own pair,
     * in list order.
     */
    public SearchRecordTitleBuilder append(String title, List<CheckedFilter> fields) {
        if (EmptyUtils.isNotEmpty(fields)) {
            for (CheckedFilter checkedFilter : fields) {
                append(title, checkedFilter.text);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }

    /**
     * True when no pair has been added, because every append skips empty values.
     */
    public boolean isEmpty() {
        return EmptyUtils.isEmpty(toString());
    }

}
