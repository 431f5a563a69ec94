/*
 * Holds the filter categories for legal document search. Three lists arrive with the response, and
 * the constructor fills the document type list locally with six fixed entries.
 */
package cn.fenvemex.http.api.law_document;

import cn.fenvemex.entity.DictionaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * LawDocumentFilterResp
 */
public class LawDocumentFilterResp {
    public List<DictionaryEntity> classsort_shixiao;     //实效性
    public List<DictionaryEntity> classsort_fdep;         //发文部门
    public List<DictionaryEntity> classsort_sort;          //法律内容
    /**
     * This list is created at declaration so the constructor can add to it. A response carrying
     * the same key could replace the fixed entries.
     */
    public List<DictionaryEntity> classsort_docstyle = new ArrayList<>();   //文献类型

    /**
     * The six entries are added in code order, codes 1101 to 1106, which sets the order in which
     * they are listed.
     */
    public LawDocumentFilterResp(){
        classsort_docstyle.add(new DictionaryEntity("1101","法院文书"));
        classsort_docstyle.add(new DictionaryEntity("1102","检察院文书"));
        classsort_docstyle.add(new DictionaryEntity("1103","公安刑事文书"));
        classsort_docstyle.add(new DictionaryEntity("1104","行政机关文书"));
        classsort_docstyle.add(new DictionaryEntity("1105","律师诉讼文书"));
        classsort_docstyle.add(new DictionaryEntity("1106","其它文书"));
    }
}
