/*
 * Collects paging and filter values for the linked-file list call and turns them into a query map,
 * defaulting to page 1 with 20 per page.
 */
package cn.fenvemex.http.api.outline;

import com.duxl.baselib.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class GetKeyWordDetailLinkFileListReq {
    public int pagenum=1;
    public int pagesize=20;
    public String lib;
    public String keywordid;

    public Map<String,Object> buildQueryMap(){
        Map<String,Object> map = new HashMap<>();
        map.put("pagenum",pagenum);
        map.put("pagesize", pagesize);
        // Retrofit rejects null values in a @QueryMap, so lib and keywordid are added only when
        // EmptyUtils.isNotNull accepts them.
        addIfNotNull(map,"lib", lib);
        addIfNotNull(map,"keywordid", keywordid);
        return map;
    }

    private void addIfNotNull(Map<String,Object> map, String key, Object value) {
        if (EmptyUtils.isNotNull(value)){
            map.put(key, value);
        }
    }
}
