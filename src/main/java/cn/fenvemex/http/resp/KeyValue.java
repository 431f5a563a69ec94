/*
 * Serializable key/value pair, so it can travel in Intent extras and serve as a Gson model.
 */
package cn.fenvemex.http.resp;

import java.io.Serializable;

public class KeyValue implements Serializable {
    public String key;
    public String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
