/*
 * Passes the segment's name to the base library's item and adds nothing.
 */
package cn.fenvemex.view.widget.segmented;

/**
 * One segment of the app's SegmentedControlView.
 */
public class SegmentedControlItem extends com.duxl.baselib.widget.segmented.SegmentedControlItem {

    public SegmentedControlItem(String name) {
        super(name);
    }
}
