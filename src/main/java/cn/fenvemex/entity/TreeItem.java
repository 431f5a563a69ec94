/*
 * A checkable, expandable tree node. Its static helpers walk lists of nodes downward through
 * children and upward through parent. setParentChecked marks every ancestor, clearAllChecked
 * unmarks a whole forest, and three getters collect checked nodes in different ways. tag holds the
 * source object, such as a TianTongCatalogItem, and hasNextLevel lets a node report further levels
 * even when its children list is empty.
 */
package cn.fenvemex.entity;

import com.duxl.baselib.ui.adapter.BaseExpandableAdapter;
import com.duxl.baselib.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeItem implements ICheck, Serializable, BaseExpandableAdapter.GroupItemEntity<TreeItem> {
    public String text;
    public boolean isExpand;
    public boolean isLoading;
    public boolean isChecked;
    public List<TreeItem> children;
    public boolean hasNextLevel;
    public Object tag;
    public TreeItem parent;

    public TreeItem(String text, boolean isExpand, boolean isLoading, boolean isChecked, boolean hasNextLevel, List<TreeItem> children, Object tag, TreeItem parent) {
        this.text = text;
        this.isExpand = isExpand;
        this.isLoading = isLoading;
        this.isChecked = isChecked;
        this.hasNextLevel = hasNextLevel;
        this.children = children;
        this.tag = tag;
        this.parent = parent;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean value) {
        isChecked = value;
    }

    @Override
    public boolean isExpand() {
        return isExpand;
    }

    public List<TreeItem> getChildren() {
        return children;
    }

    /**
     * True if children is non-empty or the flag is set, so a node with the flag set and an empty
     * list still reports a next level.
     */
    public boolean hasNextLevel() {
        return EmptyUtils.isNotEmpty(getChildren()) || hasNextLevel;
    }

    /**
     * Resets every node depth-first; null or empty input does nothing.
     */
    public static void clearAllChecked(List<TreeItem> items) {
        if (EmptyUtils.isNotEmpty(items)) {
            for (TreeItem item : items) {
                item.isChecked = false;
                if (EmptyUtils.isNotEmpty(item.children)) {
                    clearAllChecked(item.children);
                }
            }
        }
    }

    /**
     * Walks up through the parent links and checks each ancestor; the current node itself is left
     * unchanged.
     */
    public static void setParentChecked(TreeItem currentItem) {
        if (currentItem.parent != null) {
            currentItem.parent.isChecked = true;
            setParentChecked(currentItem.parent);
        }
    }

    /**
     * Depth-first search that prefers the deepest checked descendant. For a checked root A with a
     * checked child B whose own children are unchecked, B is returned. A checked node with no
     * checked descendant returns itself, and the subtrees of unchecked nodes are still searched.
     */
    public static TreeItem getFirstCheckedItem(List<TreeItem> items) {
        if (EmptyUtils.isNotEmpty(items)) {
            for (TreeItem item : items) {
                if (item.isChecked) {
                    TreeItem checkedItem = getFirstCheckedItem(item.children);
                    if (checkedItem != null)
                        return checkedItem;
                    else
                        return item;
                } else {
                    TreeItem checkedItem = getFirstCheckedItem(item.children);
                    if (checkedItem != null)
                        return checkedItem;
                }
            }
        }
        return null;
    }

    /**
     * Follows only the first checked node at each level. For example, a checked A whose first
     * checked child is A2 gives [A, A2]. The subtrees of unchecked nodes are not searched, and
     * null is returned for null input or when no node at the top level is checked.
     */
    public static List<TreeItem> getFirstCheckedItems(List<TreeItem> items) {
        if (items != null) {
            List<TreeItem> checkedList = new ArrayList<>();
            for (TreeItem item : items) {
                if (item.isChecked) {
                    checkedList.add(item);
                    List<TreeItem> checkedItems = getFirstCheckedItems(item.children);
                    if (checkedItems != null)
                        checkedList.addAll(checkedItems);
                    return checkedList;
                }
            }
        }
        return null;
    }

    /**
     * Collects every checked node in pre-order and also descends into unchecked nodes. It returns
     * an empty list when nothing is checked and null only for null input.
     */
    public static List<TreeItem> getCheckedItems(List<TreeItem> items) {
        if (items != null) {
            List<TreeItem> checkedList = new ArrayList<>();
            for (TreeItem item : items) {
                if (item.isChecked) {
                    checkedList.add(item);
                }
                List<TreeItem> checkedItems = getCheckedItems(item.children);
                if (checkedItems != null)
                    checkedList.addAll(checkedItems);
            }
            return checkedList;
        }
        return null;
    }
}
