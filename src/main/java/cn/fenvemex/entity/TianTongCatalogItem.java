/*
 * A catalog node that forms a tree through its children list and can be turned into a TreeItem
 * tree. asTreeItem walks the children recursively, setting each TreeItem's tag to its source node
 * and its parent to the TreeItem built one level above. Equality and clone consider only id, pid,
 * name and count.
 */
package cn.fenvemex.entity;

import android.text.TextUtils;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TianTongCatalogItem implements Serializable, BaseExpandableAdapter.GroupItemEntity<TianTongCatalogItem> {
    public String id;
    public String pid;
    public String name;
    public String count;
    public boolean isExpand;
    public List<TianTongCatalogItem> children;
    public boolean hasNextLevel;

    /**
     * NullUtils formats a null name first, then every 卷 and 篇 character is removed; for example,
     * 第一卷 becomes 第一.
     */
    public String getName() {
        return NullUtils.format(name).toString().replace("卷", "").replace("篇", "");
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Objects that are not catalog items fall back to Object.equals, which is an identity check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TianTongCatalogItem) {
            TianTongCatalogItem item = (TianTongCatalogItem) obj;
            return TextUtils.equals(id, item.id) &&
                    TextUtils.equals(pid, item.pid) &&
                    TextUtils.equals(name, item.name) &&
                    TextUtils.equals(count, item.count);
        } else
            return super.equals(obj);
    }

    /**
     * The children list is passed to the new TreeItem before it is filled, so the item already
     * exists as the parent for each recursive call. hasNextLevel is passed as false.
     */
    public TreeItem asTreeItem(TreeItem parent) {
        List<TreeItem> children = new ArrayList<>();
        TreeItem item = new TreeItem(getName(), false, false, false, false, children, this, parent);
        if (EmptyUtils.isNotEmpty(this.children)) {
            for (TianTongCatalogItem catalogItem : this.children) {
                children.add(catalogItem.asTreeItem(item));
            }
        }
        return item;
    }

    @Override
    public List<TianTongCatalogItem> getChildren() {
        return children;
    }

    /**
     * children, isExpand and hasNextLevel are not copied, so the copy has a null children list and
     * both flags set to false.
     */
    public TianTongCatalogItem clone() {
        TianTongCatalogItem item = new TianTongCatalogItem();
        item.id = id;
        item.pid = pid;
        item.name = name;
        item.count = count;
        return item;
    }
}
