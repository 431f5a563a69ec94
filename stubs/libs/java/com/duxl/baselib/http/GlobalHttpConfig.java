// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Where requests go and what they carry. The base URL must end with "/". A non-empty getToken()
 * is sent as header "token" on every request; getHeaders() adds any further headers.
 */
public abstract class GlobalHttpConfig {

    public abstract String getBaseUrl();

    public String getToken() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
