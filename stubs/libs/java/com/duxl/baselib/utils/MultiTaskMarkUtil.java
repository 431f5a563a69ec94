// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts finished tasks numbered 1..count; when the last one is marked the callback runs once.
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
        boolean wasDone = mComplete.size() >= mCount;
        mComplete.add(index);
        if (!wasDone && mComplete.size() >= mCount && mOnAllComplete != null) mOnAllComplete.run();
    }

    public synchronized void resetComplete() {
        mComplete.clear();
    }
}
