/*
 * Models one page of national-law search hits and converts each hit into the list adapter's
 * LawRegulationsItem.Child. The service fills the fields from JSON, while the client sets
 * showRelatedDocuments itself, and it must do so before calling asAdapterItem for the flag to
 * carry over. asAdapterItem flattens the text fields, the history entries and seven labelled
 * attribute tags into the child.
 */
package cn.fenvemex.http.api.law_regulations.gjfl;

import cn.fenvemex.entity.AttributeTagItem;
import cn.fenvemex.entity.EvolutionItem;
import cn.fenvemex.entity.LawRegulationsItem;
import cn.fenvemex.http.resp.KeyValue;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;

import java.util.List;

// 国家法律法规的搜索结果
public class CountryLawSearchResp {
    /**
     * 总数量
     */
    public int total;
    // 返回条目大小
    public int pagesize;
    // 搜索方式类型
    public String searchtype;
    // 返回的数据，条目数量为pagesize
    public List<ResultItem> resultitem;

    public static class ResultItem {
        /**
         * 数据编号，用于搜索每个法条文章的具体内容
         */
        public String gid;
        /**
         * 法条名称
         */
        public String title;
        /**
         * 效力等级
         */
        public List<KeyValue> xiaoli_id;
        /**
         * 主题分类
         */
        public List<KeyValue> sort_id;
        /**
         * 制定机关
         */
        public List<KeyValue> fdep_id;
        /**
         * 文号
         */
        public String fwzh;
        /**
         * 法条文章内容摘要
         */
        public String attr;
        /**
         * 公布日期
         */
        public String fdate;
        /**
         * 实施日期
         */
        public String ssrq;
        public String phrase_num;
        /**
         * 完整法条名
         */
        public String complete_title;
        /**
         * 该法条的目录
         */
        public String catalog;
        /**
         * 时效
         */
        public String shixiao;
        // 时效性
        public List<KeyValue> shixiao_id;
        /**
         * Version history. asAdapterItem turns each entry into an EvolutionItem built from strdate
         * and contentText, and it does not read the other fields.
         */
        public List<HisInfo> hisinfo;
        /**
         * 是否显示展示相关文档（客户端自定义）
         */
        public boolean showRelatedDocuments;

        public static class HisInfo {
            public String gid;
            public String tiao;
            public String intro;
            public String contentText;
            public String strdate;
            public String status;
        }

        /**
         * Builds a new child on every call and appends seven tags unconditionally, in a fixed
         * order: issuing body, document number, validity level, publication date, implementation
         * date, timeliness and subject category. That order is the order the tags take in the
         * child's list.
         */
        public LawRegulationsItem.Child asAdapterItem() {
            LawRegulationsItem.Child child = new LawRegulationsItem.Child();
            child.gid = gid;
            child.text = title;
            child.shixiao = shixiao;
            child.content = attr;
            child.directoryHtml = catalog;

            // Skips a null or empty history; entries keep the order the server sent them in.
            if (EmptyUtils.isNotEmpty(hisinfo)) {
                for (HisInfo info : hisinfo) {
                    child.getEvolutionList().add(new EvolutionItem(info.strdate, info.contentText));
                }
            }

            // Only the first issuing body is used. For fdep_id [{value:"A"},{value:"B"}] the tag
            // reads "A", and a null or empty list gives an empty string. The same first-element
            // rule applies to xiaoli_id, shixiao_id and sort_id below.
            String fdep = EmptyUtils.isNotEmpty(fdep_id) ? fdep_id.get(0).value : "";
            child.getAttributeTagList().add(new AttributeTagItem("定制机关", fdep));
            // Plain string fields such as fwzh, fdate and ssrq are passed through NullUtils.format
            // instead of the explicit emptiness checks used for the list fields.
            child.getAttributeTagList().add(new AttributeTagItem("文号", NullUtils.format(fwzh).toString()));
            String xiaoli = EmptyUtils.isNotEmpty(xiaoli_id) ? xiaoli_id.get(0).value : "";
            child.getAttributeTagList().add(new AttributeTagItem("效力等级", xiaoli));
            child.getAttributeTagList().add(new AttributeTagItem("公布日期", NullUtils.format(fdate).toString()));
            child.getAttributeTagList().add(new AttributeTagItem("实施日期", NullUtils.format(ssrq).toString()));
            String shixiao = EmptyUtils.isNotEmpty(shixiao_id) ? shixiao_id.get(0).value : "";
            child.getAttributeTagList().add(new AttributeTagItem("时效性", shixiao));
            String sort = EmptyUtils.isNotEmpty(sort_id) ? sort_id.get(0).value : "";
            child.getAttributeTagList().add(new AttributeTagItem("主题分类", sort));

            // Copies the client-side flag at conversion time, so changing showRelatedDocuments
            // later does not affect a child already built.
            child.showRelatedDocuments = showRelatedDocuments;
            return child;
        }
    }
}
