// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

/**
 * The envelope of every reply: whether it succeeded, its code and its message.
 */
public interface BaseRoot {

    boolean isSuccess();

    int getCode();

    String getMsg();
}
