/*
 * Serializable id/value pair, so it can travel in Intent extras and serve as a Gson model.
 */
package cn.fenvemex.http.resp;

import java.io.Serializable;

public class IdValue implements Serializable {
    public String id;
    public String value;

    public IdValue() {
    }

    public IdValue(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
