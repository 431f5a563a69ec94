/*
 * Turns dictionary entries and administrative-penalty filter items into ChooseItem lists and
 * TreeItem trees for selection views. Each node is marked checked when CheckedFilter.isChecked
 * finds its code among the saved filters. Trees come either from nested child lists, walked
 * recursively, or from flat lists whose parent links are resolved in two passes. The first pass
 * places the roots, and the second attaches each remaining item under the first matching node
 * found by a depth-first search over the node tags. Two string helpers turn range codes with a *
 * bound into display labels.
 */
package cn.fenvemex.utils;

import android.text.TextUtils;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.http.api.administrative_penalties.AdministrativePenaltiesSearchResp;

import com.duxl.baselib.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据Map转换工具类
 */
public class DataMapUtil {

    /**
     * 字典数据转换为choose对象数据
     *
     * @param dictionaryList 字典数据列表
     * @param checkedFilters 记录列表
     */
    public static List<ChooseItem> mapToChoose(List<DictionaryEntity> dictionaryList, List<CheckedFilter> checkedFilters) {
        return mapToChoose(dictionaryList, checkedFilters, false);
    }

    /**
     * 字典数据转换为choose对象数据
     *
     * @param dictionaryList 字典数据列表
     * @param checkedFilters 记录列表
     * @param showCount      是否展示数据数量信息
     */
    public static List<ChooseItem> mapToChoose(List<DictionaryEntity> dictionaryList, List<CheckedFilter> checkedFilters, boolean showCount) {
        List<ChooseItem> mapData = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(dictionaryList)) {
            for (DictionaryEntity data : dictionaryList) {
                String text = data.sort_name;
                if (showCount) {
                    // Example: sort_name Civil with count 12 is shown as Civil(12).
                    text += "(" + data.count + ")";
                }

                ChooseItem treeItem = new ChooseItem(text, false, data);
                // Checked state is matched by the entry's dh code, not by its displayed text.
                treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.dh);

                mapData.add(treeItem);
            }
        }

        return mapData;
    }

    // 转换筛选条件为choose对象列表
    public static List<ChooseItem> mapToChoose2(List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem> searchItems, List<CheckedFilter> checkedFilters) {
        List<ChooseItem> mapData = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(searchItems)) {
            for (AdministrativePenaltiesSearchResp.LeftNav.FilterItem data : searchItems) {
                String text = data.name;

                ChooseItem treeItem = new ChooseItem(text, false, data);
                // Filter items are matched by id instead of dh.
                treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.id);

                mapData.add(treeItem);
            }
        }

        return mapData;
    }

    /**
     * 字典数据转换为树状结构的choose对象数据
     *
     * @param dictionaryList 字典数据列表
     * @param checkedFilters 记录列表
     */
    public static List<TreeItem> mapToTree(List<DictionaryEntity> dictionaryList, List<CheckedFilter> checkedFilters) {
        return mapToTree(dictionaryList, checkedFilters, false);
    }

    /**
     * 字典数据转换为树状结构的choose对象数据
     *
     * @param dictionaryList 字典数据列表
     * @param checkedFilters 记录列表
     * @param showCount      是否展示数据数量信息
     */
    public static List<TreeItem> mapToTree(List<DictionaryEntity> dictionaryList, List<CheckedFilter> checkedFilters, boolean showCount) {
        List<TreeItem> mapData = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(dictionaryList)) {
            for (DictionaryEntity data : dictionaryList) {
                String text = data.sort_name;
                if (showCount) {
                    text += "(" + data.count + ")";
                }

                TreeItem treeItem = new TreeItem(text,
                        false, false, false,
                        false, new ArrayList<>(),
                        data, null);
                treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.dh);
                mapData.add(treeItem);

                // 处理下级数据
                if (EmptyUtils.isNotEmpty(data.chieldList)) {
                    // The recursion passes the same checkedFilters and showCount to every level,
                    // so nested entries get the same count suffix and check rule. chieldList must
                    // not lead back to an ancestor, or the recursion never ends.
                    treeItem.children.addAll(mapToTree(data.chieldList, checkedFilters, showCount));
                }
            }
        }

        return mapData;
    }

    // 树状结构的choose对象数据
    public static List<TreeItem> mapToTree2(List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem> searchItems, List<CheckedFilter> checkedFilters) {
        List<TreeItem> mapData = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(searchItems)) {
            for (AdministrativePenaltiesSearchResp.LeftNav.FilterItem data : searchItems) {
                String text = data.name;
                TreeItem treeItem = new TreeItem(text,
                        false, false, false,
                        false, new ArrayList<>(),
                        data, null);
                treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.id);
                mapData.add(treeItem);

                // 处理下级数据
                if (EmptyUtils.isNotEmpty(data.children)) {
                    // No count suffix exists here. Children come from each item's own children
                    // list.
                    treeItem.children.addAll(mapToTree2(data.children, checkedFilters));
                }
            }
        }

        return mapData;
    }

    /**
     * 字典数据转换为树状结构的choose对象数据
     *
     * @param dictionaryList 字典数据中没有下级，上下级数据关系是根据dh和p_dh的对应关系实现
     * @param checkedFilters 查询条件
     */
    public static List<TreeItem> mapListToTree(List<DictionaryEntity> dictionaryList, List<CheckedFilter> checkedFilters) {
        List<TreeItem> mapData = new ArrayList<>();

        // Two passes over the same list: roots first, so every child has a tree to search. A root
        // is an entry whose p_dh is "0" or empty. The second filter is the exact complement of the
        // first, so each entry is used once.
        if (EmptyUtils.isNotEmpty(dictionaryList)) {
            // 先处理顶层数据
            dictionaryList.stream()
                    .filter(data -> TextUtils.equals("0", data.p_dh) || EmptyUtils.isEmpty(data.p_dh))
                    .forEach(data -> {
                        TreeItem treeItem = new TreeItem(data.sort_name,
                                false, false, false,
                                false, new ArrayList<>(),
                                data, null);
                        treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.dh);
                        mapData.add(treeItem);
                    });

            // 处理非顶层数据
            dictionaryList.stream()
                    .filter(data -> !TextUtils.equals("0", data.p_dh) && EmptyUtils.isNotEmpty(data.p_dh))
                    .forEach(data -> {
                        TreeItem treeItem = new TreeItem(data.sort_name,
                                false, false, false,
                                false, new ArrayList<>(),
                                data, null);
                        treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.dh);

                        // 查找当前数据的上级并进行添加
                        TreeItem parentTreeItem = findTreeItem(mapData, data);
                        // An entry whose parent is not yet in the tree is dropped silently, so
                        // list order matters. Example: with A(dh 1, p_dh 0), C(dh 3, p_dh 2) and
                        // B(dh 2, p_dh 1), C is processed before B exists and is lost, while B
                        // still lands under A.
                        if (parentTreeItem != null) {
                            parentTreeItem.children.add(treeItem);
                        }
                    });
        }

        return mapData;
    }

    /**
     * 查找指定数据的上级父级
     *
     * @param treeData 当前树数据列表
     * @param data 下级字典数据
     */
    private static TreeItem findTreeItem(List<TreeItem> treeData, DictionaryEntity data) {
        // Searches depth-first, testing each node before its descendants, and the first match
        // wins. If several nodes share a dh, the child goes under the earliest one in that order.
        // Only nodes whose tag is a DictionaryEntity can match.
        if (EmptyUtils.isNotEmpty(treeData) && EmptyUtils.isNotNull(data)) {
            for (TreeItem item : treeData) {
                // 判断该项是否为父级数据
                if (item.tag instanceof DictionaryEntity
                        && TextUtils.equals(((DictionaryEntity)item.tag).dh, data.p_dh)) {
                    return item;
                }

                // 查找该项是否包含
                if (EmptyUtils.isNotEmpty(item.children)) {
                    TreeItem parentItem = findTreeItem(item.children, data);
                    if (EmptyUtils.isNotNull(parentItem)) {
                        return parentItem;
                    }
                }
            }
        }

        return null;
    }

    // 树状结构的choose对象数据
    public static List<TreeItem> mapListToTree2(List<AdministrativePenaltiesSearchResp.LeftNav.FilterItem> searchItems, List<CheckedFilter> checkedFilters) {
        List<TreeItem> mapData = new ArrayList<>();

        // Only level 1 items become roots, and the second pass takes items above level 1 that have
        // a non-empty name. Items at level 0 or below, and nested items without a name, never
        // appear.
        if (EmptyUtils.isNotEmpty(searchItems)) {
            // 先处理顶层数据
            searchItems.stream()
                    .filter(data -> data.level == 1)
                    .forEach(data -> {
                        TreeItem treeItem = new TreeItem(data.name,
                                false, false, false,
                                false, new ArrayList<>(),
                                data, null);
                        treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.id);
                        mapData.add(treeItem);
                    });

            // 处理非顶层数据
            searchItems.stream()
                    .filter(data -> (data.level > 1 && EmptyUtils.isNotEmpty(data.name)))
                    .forEach(data -> {
                        TreeItem treeItem = new TreeItem(data.name,
                                false, false, false,
                                false, new ArrayList<>(),
                                data, null);
                        treeItem.isChecked = CheckedFilter.isChecked(checkedFilters, data.id);

                        // 查找当前数据的上级并进行添加
                        TreeItem parentTreeItem = findTreeItem2(mapData, data);
                        // The parent is the node whose item id equals this item's pid. As in
                        // mapListToTree, an item whose parent has not yet been placed is skipped.
                        if (parentTreeItem != null) {
                            parentTreeItem.children.add(treeItem);
                        }
                    });
        }

        return mapData;
    }

    /**
     * 查找指定数据的上级父级
     *
     * @param treeData 当前树数据列表
     * @param data 下级筛选数据
     */
    private static TreeItem findTreeItem2(List<TreeItem> treeData, AdministrativePenaltiesSearchResp.LeftNav.FilterItem data) {
        // Same pre-order search as findTreeItem, but it matches FilterItem tags by id against the
        // child's pid.
        if (EmptyUtils.isNotEmpty(treeData) && EmptyUtils.isNotNull(data)) {
            for (TreeItem item : treeData) {
                // 判断该项是否为父级数据
                if (item.tag instanceof AdministrativePenaltiesSearchResp.LeftNav.FilterItem
                        && TextUtils.equals(((AdministrativePenaltiesSearchResp.LeftNav.FilterItem)item.tag).id, data.pid)) {
                    return item;
                }

                // 查找该项是否包含
                if (EmptyUtils.isNotEmpty(item.children)) {
                    TreeItem parentItem = findTreeItem2(item.children, data);
                    if (EmptyUtils.isNotNull(parentItem)) {
                        return parentItem;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 设置和列表CheckedFilter数据一样的数据为isChecked
     *
     * @param dictionaryList 字典数据列表
     * @param checkedFilters 记录列表
     */
    public static void setChecked(List<DictionaryEntity> dictionaryList, List<CheckedFilter> checkedFilters) {
        if (EmptyUtils.isNotEmpty(dictionaryList)) {
            for (DictionaryEntity data : dictionaryList) {
                // Changes the entities in place. With no filters every entry is reset to
                // unchecked, which clears any earlier selection.
                data.isChecked = EmptyUtils.isNotEmpty(checkedFilters)
                        && CheckedFilter.isChecked(checkedFilters, data.dh);
            }
        }
    }

    /**
     * 将时间段格式转化为展示形式。例如：2007-* 转换为：2007； *-2007 转换为：2007以前；其余取第一段
     */
    public static String convertDateForShow(String date) {
        try {
            // Examples: "2007-*" becomes "2007", "*-2007" becomes "2007以前", and "2000-2007" keeps
            // only "2000".
            if (date.endsWith("-*")) {
                date = date.replace("-*", "");
            } else if (date.startsWith("*-")) {
                date = date.replace("*-", "");
                date = date + "以前";
            } else {
                date = date.split("-")[0];
            }
        } catch (Exception e) {
            // A null date throws inside the try and is caught here, so null is returned.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将金额段格式转化为展示形式。例如：1-* 转换为：1万元以上； *-80 转换为：80万元以下
     */
    public static String convertAmountForShow(String amount) {
        try {
            // Examples: "1-*" becomes "1万元以上", "*-80" becomes "80万元以下", and a closed range "10-50"
            // becomes "10-50万元". Unlike convertDateForShow, both bounds are kept.
            if (amount.endsWith("-*")){
                amount = amount.replace("-*", "万元以上");
            } else if (amount.startsWith("*-")) {
                amount = amount.replace("*-", "");
                amount = amount + "万元以下";
            } else {
                amount = amount + "万元";
            }
        } catch (Exception e) {
            // As in convertDateForShow, a null amount is caught here and returned as null.
            e.printStackTrace();
        }
        return amount;
    }

}
