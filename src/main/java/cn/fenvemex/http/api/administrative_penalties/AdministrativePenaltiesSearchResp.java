/*
 * Holds one penalty search reply: result rows, a total, a company flag and a LeftNav of filter
 * options. LeftNav keeps the raw FilterItem lists from the server and turns each into a UI list,
 * such as TreeItem trees, ChooseItem lists or DictionaryEntity lists, with checked flags taken
 * from previously chosen CheckedFilter values. Most of these getters build their list once and
 * cache it, so the first call decides the initial checked state. The static helpers walk those UI
 * lists back to the FilterItem objects stored as tags.
 */
package cn.fenvemex.http.api.administrative_penalties;

import android.text.TextUtils;

import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.entity.ChooseItem;
import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.entity.TreeItem;
import cn.fenvemex.utils.DataMapUtil;

import com.duxl.baselib.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdministrativePenaltiesSearchResp {

    public List<Item> dataList;//列表数据
    public int total;
    public boolean isCompany;
    /**
     * Filter options that arrived with the search reply; their getters turn them into UI lists on
     * demand.
     */
    public LeftNav leftNav;

    /**
     * One result row; every field is a string taken from the reply under the same key.
     */
    public static class Item {

        public String encId;
        public String title;//处罚标题
        public String complete_title;//完整的处罚标题
        public String admin_org;//处罚单位
        public String attr;//主体
        public String case_no;//文书号
        public String judge_date;//裁判日期
    }

    /**
     * Each raw list pairs with a cache field that starts null and is filled on the first getter
     * call. Only penaltyLevelList has no cache.
     */
    public static class LeftNav  {

        /*
        * 主体分类
        * */
        private List<FilterItem> subjectTree;
        /**
         * Cache for getSubjectTreeList; once set, it is returned without being rebuilt.
         */
        private List<TreeItem> subjectTreeList;

        /*
        * 处罚类型
        * */
        private List<FilterItem> penaltyCategoryList;
        /**
         * Cache for getPenaltyCategoryList.
         */
        private List<ChooseItem> penaltyCategoryChooseList;

        /*
        * 主体类型
        * */
        private Map<String, String> counterpartTypeMap;
        /**
         * Cache for getCounterpartTypeList, built from counterpartTypeMap rather than a list.
         */
        private List<DictionaryEntity> counterpartTypeList;

        /*
        * 处罚机关
        * */
        private List<FilterItem> adminOrgList;
        /**
         * Cache for getAdminOrgList.
         */
        private List<ChooseItem> adminOrgChooseList;

        /*
        * 省市区
        * */
        private List<FilterItem> regionList;
        /**
         * Cache for getRegionList.
         */
        private List<TreeItem> regionTreeList;

        /*
        * 处罚级别
        * */
        private List<FilterItem> penaltyLevelList;

        /*
        * 处罚日期
        * */
        private List<FilterItem> punishDateList;
        /**
         * Cache for getPunishDateList.
         */
        private List<ChooseItem> punishDateChooseList;

        /*
        * 处罚金额
        * */
        private List<FilterItem> penaltyAmountList;
        /**
         * Cache for getPenaltyAmountList.
         */
        private List<ChooseItem> penaltyAmountChooseList;

        /**
         * Builds the subject tree once by converting each top-level FilterItem with a null parent.
         * Later calls return the cached list and ignore values, so checked flags changed on those
         * TreeItems persist across calls. A null or empty subjectTree caches an empty list.
         */
        public List<TreeItem> getSubjectTreeList(List<CheckedFilter> values){
            if (subjectTreeList==null){
                subjectTreeList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(subjectTree)){
                    for (FilterItem item:
                        subjectTree) {
                        TreeItem treeItem = item.asTreeItem(null,values);
                        subjectTreeList.add(treeItem);
                    }
                }
            }
            return subjectTreeList;
        }

        /**
         * Builds one ChooseItem per category, showing its name with the FilterItem as tag. An item
         * is checked when any CheckedFilter has the same id. TextUtils.equals also treats two
         * nulls as equal. With null or empty values, every item stays unchecked.
         */
        public List<ChooseItem> getPenaltyCategoryList(List<CheckedFilter> values){
            if (penaltyCategoryChooseList ==null){
                penaltyCategoryChooseList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(penaltyCategoryList)){
                    for (FilterItem item:
                            penaltyCategoryList) {
                        ChooseItem chooseItem = new ChooseItem(item.name,false,item);
                        if (EmptyUtils.isNotEmpty(values)){
                            chooseItem.isChecked = values.stream().filter(filter -> TextUtils.equals(filter.id,item.id)).findAny().isPresent();
                        }
                        penaltyCategoryChooseList.add(chooseItem);
                    }
                }
            }
            return penaltyCategoryChooseList;
        }

        /**
         * Each map entry becomes a DictionaryEntity built from (value, key), so the map key is the
         * display text. The list follows the map's iteration order. Unlike the id-based getters,
         * this one matches a CheckedFilter's text against the entity's sort_name.
         */
        public List<DictionaryEntity> getCounterpartTypeList(List<CheckedFilter> values){
            if (counterpartTypeList ==null){
                counterpartTypeList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(counterpartTypeMap)){
                    counterpartTypeMap.forEach((text,value)->{
                        DictionaryEntity entity = new DictionaryEntity(value,text);
                        if (EmptyUtils.isNotEmpty(values)){
                            entity.isChecked = values.stream().filter(filter -> TextUtils.equals(filter.text,entity.sort_name)).findAny().isPresent();
                        }
                        counterpartTypeList.add(entity);
                    });
                }
            }
            return counterpartTypeList;
        }

        /**
         * Same conversion and id matching as getPenaltyCategoryList, applied to adminOrgList and
         * cached separately.
         */
        public List<ChooseItem> getAdminOrgList(List<CheckedFilter> values){
            if (adminOrgChooseList ==null){
                adminOrgChooseList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(adminOrgList)){
                    for (FilterItem item:
                            adminOrgList) {
                        ChooseItem chooseItem = new ChooseItem(item.name,false,item);
                        if (EmptyUtils.isNotEmpty(values)){
                            chooseItem.isChecked = values.stream().filter(filter -> TextUtils.equals(filter.id,item.id)).findAny().isPresent();
                        }
                        adminOrgChooseList.add(chooseItem);
                    }
                }
            }
            return adminOrgChooseList;
        }

        /**
         * Converts each region like getSubjectTreeList, but marks only the top-level TreeItems
         * with hasNextLevel. Nodes built recursively from children keep the default set by the
         * constructor.
         */
        public List<TreeItem> getRegionList(List<CheckedFilter> values){
            if (regionTreeList==null){
                regionTreeList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(regionList)){
                    for (FilterItem item:
                            regionList) {
                        TreeItem treeItem = item.asTreeItem(null,values);
                        treeItem.hasNextLevel = true;
                        regionTreeList.add(treeItem);
                    }
                }
            }
            return regionTreeList;
        }

        /**
         * Builds a fresh list on every call instead of caching. Checked state therefore always
         * reflects the values passed, and edits to earlier results are not kept. Entities are
         * built from id and name and matched on id.
         */
        public List<DictionaryEntity> getPenaltyLevelList(List<CheckedFilter> values){
            List<DictionaryEntity> dictionaryEntities = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(penaltyLevelList)){
                penaltyLevelList.forEach(item->{
                    DictionaryEntity dictionaryEntity = new DictionaryEntity(item.id,item.name);
                    if (EmptyUtils.isNotEmpty(values)){
                        dictionaryEntity.isChecked = values.stream().filter(filter -> TextUtils.equals(filter.id,item.id)).findAny().isPresent();
                    }
                    dictionaryEntities.add(dictionaryEntity);
                });
            }
            return dictionaryEntities;
        }

        /**
         * Shows each date option through DataMapUtil.convertDateForShow, keeping the raw
         * FilterItem as tag. Checked state compares a CheckedFilter's id with the item's name, not
         * its id.
         */
        public List<ChooseItem> getPunishDateList(List<CheckedFilter> values) {
            if (punishDateChooseList ==null){
                punishDateChooseList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(punishDateList)){
                    for (FilterItem item:
                            punishDateList) {
                        String date = DataMapUtil.convertDateForShow(item.name);
                        ChooseItem chooseItem = new ChooseItem(date,false,item);
                        if (EmptyUtils.isNotEmpty(values)){
                            chooseItem.isChecked = values.stream().filter(filter -> TextUtils.equals(filter.id,item.name)).findAny().isPresent();
                        }
                        punishDateChooseList.add(chooseItem);
                    }
                }
            }
            return punishDateChooseList;
        }

        /**
         * Like getPunishDateList, but the label comes from convertAmountForShow, and again a
         * CheckedFilter's id is matched against the item's name.
         */
        public List<ChooseItem> getPenaltyAmountList(List<CheckedFilter> values) {
            if (penaltyAmountChooseList ==null){
                penaltyAmountChooseList = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(penaltyAmountList)){
                    for (FilterItem item:
                            penaltyAmountList) {
                        String amount = DataMapUtil.convertAmountForShow(item.name);
                        ChooseItem chooseItem = new ChooseItem(amount,false,item);
                        if (EmptyUtils.isNotEmpty(values)){
                            chooseItem.isChecked = values.stream().filter(filter -> TextUtils.equals(filter.id,item.name)).findAny().isPresent();
                        }
                        penaltyAmountChooseList.add(chooseItem);
                    }
                }
            }
            return penaltyAmountChooseList;
        }

        /**
         * One filter node from the server. children nests further nodes, and the penalty Api
         * endpoints return these lists directly.
         */
        public static class FilterItem {

            public String id;
            public String value;
            public String pid;
            public String oneId;
            public String path;
            public int level;
            public String editorId;
            public String name;
            public int count;
            public String createTime;
            public String updateTime;
            public String pathShow;
            public List<FilterItem> children;

            /**
             * Recursively converts this node and all of its descendants into TreeItems, giving
             * each child the new node as parent and this FilterItem as tag. Recursion depth equals
             * the depth of the children nesting.
             */
            public TreeItem asTreeItem(TreeItem parent,List<CheckedFilter> values){
                List<TreeItem> subTreeItem = new ArrayList<>();
                // Children are appended to subTreeItem after the node is created; this makes the
                // node exist before it is passed as parent to its children.
                TreeItem treeItem = new TreeItem(name,false,false,false,false,subTreeItem,this,parent);
                if (EmptyUtils.isNotEmpty(values)){
                    // A node is checked when its own id matches any CheckedFilter, independently
                    // of its parent's state.
                    treeItem.isChecked = values.stream().filter(filter-> TextUtils.equals(filter.id,id)).findAny().isPresent();
                }
                if (EmptyUtils.isNotEmpty(children)){
                    for (FilterItem item:
                            children) {
                        TreeItem _treeItem = item.asTreeItem(treeItem,values);
                        subTreeItem.add(_treeItem);
                    }
                }
                return treeItem;
            }

        }

        /**
         * Collects the tags of checked nodes in preorder, with each parent before its checked
         * descendants. Only children of checked nodes are visited. For example, A checked with
         * children B checked and C unchecked, plus D unchecked with child E checked, gives [A, B].
         * Null or empty input returns null, not an empty list.
         */
        public static List<FilterItem> getTreeCheckedItems(List<TreeItem> leftNavItems){
            if (EmptyUtils.isEmpty(leftNavItems)){
                return null;
            }
            List<FilterItem> checkedItems = new ArrayList<>();
            for (TreeItem item:
                    leftNavItems) {
                if (item.isChecked){
                    // Assumes every tag is a FilterItem, as asTreeItem sets it; any other tag type
                    // would throw ClassCastException here.
                    checkedItems.add((FilterItem)item.tag);
                    if (EmptyUtils.isNotEmpty(item.children)){
                        // A recursive call on an empty subtree may return an empty list, which the
                        // isNotEmpty check skips.
                        List<FilterItem> subItems = getTreeCheckedItems(item.children);
                        if (EmptyUtils.isNotEmpty(subItems)) {
                            checkedItems.addAll(subItems);
                        }
                    }
                }
            }
            return checkedItems;
        }

        /**
         * Returns the tags of checked items in list order. Null or empty input returns null, while
         * a non-empty list with nothing checked returns an empty list.
         */
        public static List<FilterItem> getChooseCheckedItems(List<ChooseItem> leftNavItems){
            if (EmptyUtils.isEmpty(leftNavItems)){
                return null;
            }
            List<FilterItem> checkedItems = new ArrayList<>();
            for (ChooseItem item:
                 leftNavItems) {
                if (item.isChecked){
                    checkedItems.add((FilterItem)item.tag);
                }
            }
            return checkedItems;
        }
    }
}
