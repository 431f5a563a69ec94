/*
 * Wraps one viewpoint result as an expandable group whose children depend on the open section.
 * XGFT shows one child built from data.xgft, while any other section shows the externally set
 * children list.
 */
package cn.fenvemex.entity;

import cn.fenvemex.http.api.law_viewpoint.LawViewpointSearchResp;
import cn.fenvemex.http.resp.KeyValue;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class LawViewpointItem implements BaseExpandableAdapter.GroupItemEntity<KeyValue> {
    public List<KeyValue> children;
    public LawViewpointSearchResp.ResultItem data;
    private List<KeyValue> childrenFt;

    public LawViewpointItem(LawViewpointSearchResp.ResultItem data) {
        this.data = data;
    }

    public ExpandElement expandElement = ExpandElement.None;
    @Override
    public boolean isExpand() {
        return expandElement != ExpandElement.None;
    }

    public void setExpand(ExpandElement expand) {
        this.expandElement = expand;
    }

    @Override
    public List<KeyValue> getChildren() {
        if (expandElement == ExpandElement.XGFT) {
            // Built once and cached with a null key, so a later change to data.xgft is not picked
            // up.
            if (childrenFt == null) {
                childrenFt = new ArrayList<>();
                childrenFt.add(new KeyValue(null, data.xgft));
            }

            return childrenFt;
        }else {
            // May be null, since nothing in this class assigns children.
            return children;
        }
    }

    public static enum ExpandElement {
        None,
        XGGD, //相关观点
        XGFT, //相关法条
    }
}
