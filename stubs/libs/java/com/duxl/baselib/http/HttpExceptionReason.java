// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

/**
 * Code and message a failed request is reported with.
 */
public interface HttpExceptionReason {

    int getCode();

    String getMsg();
}
