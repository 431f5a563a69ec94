/*
 * A deprecated expandable group entity. isExpand reports the flag set by setExpand, and
 * getChildren returns the public mChildren list, which starts empty and can also be changed
 * directly.
 */
package cn.fenvemex.entity;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchResultItem implements BaseExpandableAdapter.GroupItemEntity<Object> {
    private boolean _isExpand;

    @Override
    public boolean isExpand() {
        return _isExpand;
    }

    public void setExpand(boolean expand) {
        this._isExpand = expand;
    }

    public List<Object> mChildren = new ArrayList<>();

    public List<Object> getChildren() {
        return mChildren;
    }
}
