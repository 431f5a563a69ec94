/*
 * Suggestion payload with one AssociationalWords list per library key; GetIndexKeywordHelper reads
 * only the one list that matches the requested library.
 */
package cn.fenvemex.http.api.other;

import cn.fenvemex.entity.AssociationalWords;

import java.util.List;

//获取关键词联想
public class GetIndexKeywordResp {

    public List<AssociationalWords> zyfl;
    public List<AssociationalWords> dffl;
    public List<AssociationalWords> sf;
    public List<AssociationalWords> lf;
    public List<AssociationalWords> alyz;
    public List<AssociationalWords> flts;
    public List<AssociationalWords> amk;
    public List<AssociationalWords> xgk;
    public List<AssociationalWords> twk;
    public List<AssociationalWords> fxdg;
    public List<AssociationalWords> flsy;
    /**
     * Read when the gjty library is requested.
     */
    public List<AssociationalWords> gity;
    /**
     * Read when the qklw library is requested.
     */
    public List<AssociationalWords> flqk;
}
