/*
 * Collects paging, dh and keyword for the keyword search and turns them into a query map,
 * defaulting to page 1 with 20 per page.
 */
package cn.fenvemex.http.api.outline;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.NullUtils;

import java.util.HashMap;
import java.util.Map;

public class GetKeywordSearchResultReq {
    public int pagenum=1;
    public int pagesize=20;
    public String dh;
    public String keyword;

    public Map<String,Object> buildQueryMap(){
        Map<String,Object> map = new HashMap<>();
        map.put("pagenum",pagenum);
        map.put("pagesize", pagesize);
        addIfNotNull(map,"dh", dh);
        // Unlike dh, which is dropped when EmptyUtils.isNotNull rejects it, keyword is always put
        // under its key after passing through NullUtils.format.
        map.put("keyword",NullUtils.format(keyword));
        return map;
    }

    private void addIfNotNull(Map<String,Object> map, String key, Object value) {
        if (EmptyUtils.isNotNull(value)){
            map.put(key, value);
        }
    }
}
