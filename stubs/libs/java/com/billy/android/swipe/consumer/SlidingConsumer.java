// Stand-in for SmartSwipe (com.billy.android.swipe, not served by any registry).
package com.billy.android.swipe.consumer;

/** Drawer consumer whose drawer slides in with the content (relative move factor, 0..1). */
public class SlidingConsumer extends DrawerConsumer {

    public SlidingConsumer() {
        relativeMoveFactor = 0.5f;
    }

    public SlidingConsumer setRelativeMoveFactor(float factor) {
        relativeMoveFactor = Math.max(0f, Math.min(1f, factor));
        return this;
    }
}
