/*
 * Plain public fields, so a serializer such as Gson writes them under their declared names.
 */
package cn.fenvemex.http.req;

import java.io.Serializable;

/**
 * Paging, keyword and library fields shared by every search request. The field names are the JSON keys.
 * A request that sets no page size asks for pages of 20.
 */
public class CommonSearchReq implements Serializable {
    /**
     * Left at the int default of 0 unless the caller sets it.
     */
    public int pagenum;
    public int pagesize = 20;
    public String keyword;//关键字
    public String keytitle;//标题
    public String keycontent;//全文
    /**
     * "1" for an advance search, "0" otherwise.
     */
    public String isadvsearch;
    public String libid;
    /**
     * Echoes the searchtype the previous reply gave.
     */
    public String searchtype;
    public String sort;
    public String sort_id;
    public String usersearchtype;
}
