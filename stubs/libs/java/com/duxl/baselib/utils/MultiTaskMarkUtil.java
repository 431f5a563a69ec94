// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts finished tasks numbered 1..count; once all are marked, the callback runs on every mark until resetComplete.
 */
public class MultiTaskMarkUtil {

    private final int mCount;
    private final Runnable mOnAllComplete;
    private final Set<Integer> mComplete = new HashSet<>();

    public MultiTaskMarkUtil(int count, Runnable onAllComplete) {
        mCount = count;
        mOnAllComplete = onAllComplete;
    }

    public synchronized void setComplete(int index) {
        mComplete.add(index);
        if (mComplete.size() >= mCount && mOnAllComplete != null) mOnAllComplete.run();
    }

    public synchronized void resetComplete() {
        mComplete.clear();
    }
}
