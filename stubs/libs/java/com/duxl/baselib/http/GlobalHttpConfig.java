// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

/**
 * Where requests go and what they carry. The base URL must end with "/". A non-empty getToken()
 * is sent as header "token" on every request.
 */
public abstract class GlobalHttpConfig {

    public abstract String getBaseUrl();

    public String getToken() {
        return null;
    }
}
