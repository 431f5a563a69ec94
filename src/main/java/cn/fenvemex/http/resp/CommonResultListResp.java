/*
 * Generic reply holder whose single field takes whatever type T the caller declares.
 */
package cn.fenvemex.http.resp;

/**
 * Wrapper of search replies: {"resultlist": T}.
 */
public class CommonResultListResp<T> {
    public T resultlist;
}
