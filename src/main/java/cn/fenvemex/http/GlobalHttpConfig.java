/*
 * Supplies the base URL and token that the base library's HTTP layer reads. The URL comes from a
 * system property, and the token from a temporary override or else the saved login.
 */
package cn.fenvemex.http;

import cn.fenvemex.utils.CacheManger;

/**
 * Where the app's requests go and the token they carry. The base URL is the setting
 * "fenvemex.baseUrl" (a system property), by default the backend on this machine.
 */
public class GlobalHttpConfig extends com.duxl.baselib.http.GlobalHttpConfig {

    /**
     * A token that stands in for the saved login while it is set (the trial application after registering).
     */
    public static String tempToken;

    @Override
    public String getBaseUrl() {
        String url = System.getProperty("fenvemex.baseUrl", "http://localhost:8900/");
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    public String getToken() {
        return tempToken != null ? tempToken : CacheManger.getToken();
    }
}
