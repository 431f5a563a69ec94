/*
 * Carries the fields of a collection request, turning the library enum into its string value.
 */
package cn.fenvemex.http.req;

import cn.fenvemex.enumeration.LibEnum;

/**
 * Body of common/addusercollection. The keys match the fields of a saved CollectItem.
 */
public class CollectionReq {
    public String collection_title;
    public String collection_url;
    public String collection_lib;
    public String collection_gid;

    public CollectionReq(String title, String url, LibEnum lib, String gid) {
        this.collection_title = title;
        this.collection_url = url;
        // A null lib sends a null library value instead of throwing.
        this.collection_lib = lib == null ? null : lib.value;
        this.collection_gid = gid;
    }
}
