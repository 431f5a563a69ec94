// Stand-in for SmartSwipe (com.billy.android.swipe, not served by any registry).
package com.billy.android.swipe;

/** Keeps at most one member open: opening one closes the one open before. */
public class SwipeConsumerExclusiveGroup {

    /**
     * Only stored here; SmartSwipe also locks the other members while one is open.
     */
    private final boolean lockOther;
    private SwipeConsumer current;

    public SwipeConsumerExclusiveGroup(boolean lockOther) {
        this.lockOther = lockOther;
    }

    public boolean isLockOther() {
        return lockOther;
    }

    void markCurrent(SwipeConsumer consumer) {
        if (current != null && current != consumer) current.close(true);
        current = consumer;
    }

    void onClosed(SwipeConsumer consumer) {
        if (current == consumer) current = null;
    }

    /** Closes the open member (if any) and forgets it. */
    public void markNoCurrent() {
        SwipeConsumer c = current;
        current = null;
        if (c != null) c.close(true);
    }
}
