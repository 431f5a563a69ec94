package cn.fenvemex.http.api.book;

/**
 * 筛选结果列表
 * 结构参考 {@link BookSearchResp} 不过没 property
 */
public class BookFilterResp {

}
