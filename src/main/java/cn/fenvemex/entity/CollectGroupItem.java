/*
 * Named group for an expandable adapter. Expansion starts false and is set by setExpand, and
 * getChildren returns the live list, which callers fill directly.
 */
package cn.fenvemex.entity;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectGroupItem implements BaseExpandableAdapter.GroupItemEntity<Object> {
    public String name;
    private boolean _isExpand;
    private List<Object> children = new ArrayList<Object>();
    @Override
    public boolean isExpand() {
        return _isExpand;
    }

    public void setExpand(boolean expanding) {
        this._isExpand = expanding;
    }

    @Override
    public List<Object> getChildren() {
        return children;
    }
}
