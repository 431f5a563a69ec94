/*
 * Serializable id/name pair, so it can travel in Intent extras and serve as a Gson model.
 */
package cn.fenvemex.http.resp;

import java.io.Serializable;

public class IdName implements Serializable {
    public String id;
    public String name;

    public IdName() {
    }

    public IdName(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
