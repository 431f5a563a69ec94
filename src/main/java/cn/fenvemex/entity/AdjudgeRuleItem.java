/*
 * Wraps one search result as an expandable group. Its expanded state is which detail section is
 * open rather than a flag: None means collapsed, and any other element means expanded.
 */
package cn.fenvemex.entity;

import cn.fenvemex.http.api.adjudge_rule.AdjudgeRuleSearchResp;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdjudgeRuleItem implements BaseExpandableAdapter.GroupItemEntity<String> {
    public AdjudgeRuleSearchResp.ResultItem data;
    public List<String> items = new ArrayList<>();
    public AdjudgeRuleItem(AdjudgeRuleSearchResp.ResultItem data) {
        this.data = data;
        // One empty placeholder child, so getChildren returns a single entry under which the open
        // section is shown.
        items.add("");
    }

    private ExpandElement mExpandElement = ExpandElement.None;

    @Override
    public boolean isExpand() {
        return mExpandElement != ExpandElement.None;
    }

    public void setExpandElement(ExpandElement expand) {
        mExpandElement = expand;
    }

    public ExpandElement getExpandElement() {
        return mExpandElement;
    }

    @Override
    public List<String> getChildren() {
        return items;
    }

    public static enum ExpandElement {
        None,
        AdjudgeRule,
        CourtComments,
        CaseEssence,
        Keyword
    }
}
