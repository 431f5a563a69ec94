// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget.segmented;

/**
 * One segment of a SegmentedControlView.
 */
public class SegmentedControlItem {

    private final String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
