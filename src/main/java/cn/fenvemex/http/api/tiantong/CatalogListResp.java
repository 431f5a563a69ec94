/*
 * Models one page of a catalog or full-text listing: paging counters, catalog entries, case items
 * and origin entries with their counts. Case items keep the raw lib text and derive a label list
 * from it on the first getLabels call, caching that list for later calls.
 */
package cn.fenvemex.http.api.tiantong;

import cn.fenvemex.entity.TianTongCatalogItem;

import com.duxl.baselib.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class CatalogListResp {


    public int total;
    public int pages;
    public int pageNo;
    public List<TianTongCatalogItem> catalogList;
    public List<CaseItem> caseList;
    public List<OriginItem> originList;


    public static class OriginItem {
        public String count;
        public String id;
        public String name;
        public String sort;
    }

    /**
     * One case result; dhs lists the catalog steps the case sits under.
     */
    public static class CaseItem {

        public String ally;//关联全文
        public String bjName;
        public String bjSortNum;
        public String contents;//全文内容
        public String courtConsider;//法院考虑
        public String createDate;
        public String cpDate;//裁判日期
        public String dh;//档号
        public String dhParent;//父目录
        public List<DHS> dhs;//目录
        public String id;
        public String isDel;
        public String isLink;
        public String lib;//标签 如归类 案号
        public String level;
        public String name;
        public String pname;
        public String sortNum;
        public String stitle;
        public String title;
        public String updateDate;


        /**
         * Cached result of getLabels; null until the first call.
         */
        private List<String> labels;

        /**
         * Null or empty lib gives an empty list; otherwise the label prefix is removed in both
         * colon forms, the rest split on the full-width bar, parts trimmed and blanks dropped, so
         * prefix plus "A ｜ B ｜" gives [A, B]. Later changes to lib are not seen.
         */
        public List<String> getLabels() {
            if (labels == null) {
                labels = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(lib)) {
                    try {
                        labels.addAll(
                                Arrays.stream(lib.replace("标签：", "").replace("标签:", "").split("｜")).map(s -> s.trim()).filter(s -> EmptyUtils.isNotEmpty(s)).collect(Collectors.toList())
                        );
                    } catch (Exception e){
                        // The stream is fully collected before addAll runs, so after a failure the
                        // cached list stays empty.
                        e.printStackTrace();
                    }
                }
            }
            return labels;
        }

        /**
         * One step of a case's catalog path, with its parent step.
         */
        public static class DHS {
            public String dh;
            public String dhName;
            public String dhParent;
            public String dhParentName;
            public String level;
        }
    }
}
