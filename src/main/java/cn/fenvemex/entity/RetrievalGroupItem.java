/*
 * A named expandable group for BaseExpandableAdapter. setExpand sets the expand flag and isExpand
 * reads it. children is an untyped list that starts empty, and callers fill it through
 * getChildren.
 */
package cn.fenvemex.entity;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class RetrievalGroupItem implements BaseExpandableAdapter.GroupItemEntity<Object> {
    public String name;
    private boolean _isExpand;
    private List<Object> children = new ArrayList<>();

    public void setExpand(boolean expand) {
        this._isExpand = expand;
    }

    @Override
    public boolean isExpand() {
        return this._isExpand;
    }

    public List<Object> getChildren() {
        return this.children;
    }
}
