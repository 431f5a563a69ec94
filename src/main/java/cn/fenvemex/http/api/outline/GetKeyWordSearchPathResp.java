package cn.fenvemex.http.api.outline;

import android.text.TextUtils;

import cn.fenvemex.entity.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class GetKeyWordSearchPathResp {


    public List<ResultMap> resultMap;

    public static class ResultMap {
        public String search_sort;
        public String is_del;
        public String keyword_id;
        public String sonCode;
        public String keyword;
        public String qz_num;
        public String fenvemex_code;
        public String img;
        public String is_link_file;
        public String keyword_path;
        public String dh_parent;
        public String sort_num;
        public String is_use;
        public String keyword_py;
        public String keyword_id_parent;
        public String keyword_description;
        public String keyword_path_py;
        public String dh;
        public String remark;
        public List<ResultMap> strChild;

        /**
         * The label is "fenvemex_code keyword", and a null part prints as "null". The selected flag
         * uses TextUtils.equals, so two nulls count as equal. The flag after it is true only for
         * sonCode "1". strChild is not passed on; a new empty list is.
         */
        public TreeItem asTreeItem(String selectedDh) {
            return new TreeItem(fenvemex_code + " " + keyword, false, false, TextUtils.equals(selectedDh, dh), "1".equals(sonCode), new ArrayList<>(), this, null);

        }
    }
}
