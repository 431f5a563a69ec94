/*
 * Subclasses the base library's segmented control in the app's package without adding behavior.
 */
package cn.fenvemex.view.widget.segmented;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's segmented control (layout activity_more_country_law); the base library's view does the work.
 */
public class SegmentedControlView extends com.duxl.baselib.widget.segmented.SegmentedControlView {

    /**
     * The three constructors match View's, for creation in code and inflation from XML with or
     * without a default style attribute.
     */
    public SegmentedControlView(Context context) {
        super(context);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
