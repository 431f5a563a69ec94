// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

/**
 * A callback that receives one value.
 */
public interface DataRunnable<T> {

    void run(T data);
}
