/*
 * Wraps one search result as a group for an expandable adapter; expansion starts false and changes
 * only through setExpand.
 */
package cn.fenvemex.entity;

import cn.fenvemex.http.api.law_paraphrase.LawParaphraseSearchResp;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class LawParaphraseItem implements BaseExpandableAdapter.GroupItemEntity<String> {
    public LawParaphraseSearchResp.ResultItem groupData;
    /**
     * Starts empty; callers add entries themselves, and getChildren returns this same list.
     */
    public List<String> children = new ArrayList<>();

    public LawParaphraseItem(LawParaphraseSearchResp.ResultItem groupData) {
        this.groupData = groupData;
    }

    private boolean groupIsExpand;
    public void setExpand(boolean expand) {
        groupIsExpand = expand;
    }
    @Override
    public boolean isExpand() {
        return groupIsExpand;
    }

    @Override
    public List<String> getChildren() {
        return children;
    }
}
