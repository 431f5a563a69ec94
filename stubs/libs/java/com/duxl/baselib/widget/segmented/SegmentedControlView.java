// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget.segmented;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of equally wide segments of which one is selected (the first by default).
 * Tapping another segment selects it and calls the OnSegItemClickListener.
 */
public class SegmentedControlView extends LinearLayout {

    private final List<SegmentedControlItem> mItems = new ArrayList<>();
    private final int mAccentColor;
    private int mSelectedItem;
    private OnSegItemClickListener mOnSegItemClickListener;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        mAccentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF3F51B5;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(Math.max(1, dp(1)), mAccentColor);
        setBackground(background);
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void addItem(SegmentedControlItem item) {
        final int position = mItems.size();
        mItems.add(item);
        TextView view = new TextView(getContext());
        view.setText(item.getName());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        view.setOnClickListener(v -> {
            if (position == mSelectedItem) return;
            setSelectedItem(position);
            if (mOnSegItemClickListener != null) mOnSegItemClickListener.onItemClick(item, position);
        });
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        refresh();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(int position) {
        mSelectedItem = position;
        refresh();
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        mOnSegItemClickListener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            boolean selected = i == mSelectedItem;
            view.setSelected(selected);
            view.setTextColor(selected ? Color.WHITE : mAccentColor);
            view.setBackgroundColor(selected ? mAccentColor : Color.TRANSPARENT);
        }
    }

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }
}
