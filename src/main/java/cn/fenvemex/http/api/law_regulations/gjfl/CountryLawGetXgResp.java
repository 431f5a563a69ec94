/*
 * Models the related-documents response of getxgjd and opens each related document as an in-app
 * web page. openDetail resolves the document's library name through LibEnum.valueLibOf and builds
 * the mobile page URL with getH5DetailUrl. It then passes the title, URL, l_gid and library to
 * MainBodyWebActivity.openH5. Both steps depend on l_lib, so a document whose library maps to none
 * of the eight handled LibEnum values opens nothing.
 */
package cn.fenvemex.http.api.law_regulations.gjfl;

import android.content.Context;

import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;

import java.util.List;

public class CountryLawGetXgResp {
    /**
     * 相关文档
     */
    public List<RelatedDocument> resultMap;

    public static class RelatedDocument {
        /**
         * 库_文章数_条款内容_著作权人_效力等级
         */
        public String id;
        /**
         * 文章标题
         */
        public String l_title;
        /**
         * 文章标号
         */
        public String l_gid;
        /**
         * 库名名称
         */
        public String l_lib;
        /**
         * 对应在库内的id
         */
        public String m_gid;

        /**
         * Maps the library to a flfgType code from 1 to 8 and appends l_gid as the id parameter.
         * For example, library zyfl with l_gid "abc" yields a URL ending in flfgType=1&id=abc. Any
         * other LibEnum value, or a null result from valueLibOf, returns null.
         */
        public String getH5DetailUrl() {
            LibEnum le = LibEnum.valueLibOf(l_lib);
            if (le == LibEnum.zyfl) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id=" + l_gid;
            } else if (le == LibEnum.dffl) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=2&id=" + l_gid;
            } else if (le == LibEnum.lf) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=3&id=" + l_gid;
            } else if (le == LibEnum.sf) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=4&id=" + l_gid;
            } else if (le == LibEnum.xgk) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=5&id=" + l_gid;
            } else if (le == LibEnum.amk) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=6&id=" + l_gid;
            } else if (le == LibEnum.twk) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=7&id=" + l_gid;
            } else if (le == LibEnum.gjty) {
                return "https://m-v2.legal-portal.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=8&id=" + l_gid;
            }
            return null;
        }

        /**
         * Returns without any feedback when either the library or the URL cannot be resolved.
         * valueLibOf is evaluated twice, once here for openH5 and once inside getH5DetailUrl.
         */
        public void openDetail(Context context) {
            LibEnum libEnum = LibEnum.valueLibOf(l_lib);
            String url = getH5DetailUrl();
            if (libEnum == null || url == null) {
                return;
            }
            MainBodyWebActivity.openH5(context, l_title, url, l_gid, libEnum);
        }
    }
}
