/*
 * Generic list reply holder; Gson fills list using the element type the caller declares.
 */
package cn.fenvemex.http.resp;

import java.util.List;

/**
 * Wrapper of list replies: {"list": [T]}.
 */
public class CommonListResp<T> {
    public List<T> list;
}
