/*
 * Home library list, returned by list and sent back unchanged in shape by save.
 */
package cn.fenvemex.http.api.home;

import cn.fenvemex.entity.HomeLibItem;

import java.util.List;

public class HomeLibResp {

    public List<HomeLibItem> libindex;
}
