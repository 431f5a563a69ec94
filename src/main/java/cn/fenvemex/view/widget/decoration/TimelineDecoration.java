/*
 * A base-library timeline item decoration whose line and dots are both colored text_primary_on;
 * the shorter constructor passes -1 as the orientation.
 */
package cn.fenvemex.view.widget.decoration;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.fenvemex.R;

/**
 * 时间轴
 */
public class TimelineDecoration extends com.duxl.baselib.widget.decoration.TimelineDecoration {
    public TimelineDecoration(Context context, int dotSize, int lineWidth, int margin) {
        this(context, dotSize, lineWidth, margin, -1);
    }

    public TimelineDecoration(Context context, int dotSize, int lineWidth, int margin, int orientation) {
        super(context, dotSize, lineWidth, margin, orientation);
        setLineColor(ContextCompat.getColor(context, R.color.text_primary_on));
        setDotColor(ContextCompat.getColor(context, R.color.text_primary_on));
    }
}
