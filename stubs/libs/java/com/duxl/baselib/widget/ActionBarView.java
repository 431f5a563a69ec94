// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duxl.baselib.R;

/**
 * The page's action bar: back and close buttons on the left, the title in the middle, a text and
 * an image button on the right, and a bottom line. Its look comes from the style_action_bar*
 * styles and which parts show from the bool action_bar_*_visible resources (both overridable by
 * the app). setLayout replaces the content with another layout that uses the same ids.
 */
public class ActionBarView extends LinearLayout {

    private View.OnClickListener mActionListener;

    public ActionBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayout(R.layout.baselib_action_bar);
        setVisible(getIvBack(), R.bool.action_bar_back_visible);
        setVisible(getIvClose(), R.bool.action_bar_close_visible);
        setVisible(getTvTitle(), R.bool.action_bar_title_visible);
        setVisible(findViewById(R.id.tv_action_right), R.bool.action_bar_right_text_visible);
        setVisible(findViewById(R.id.iv_action_right), R.bool.action_bar_right_image_visible);
        setVisible(findViewById(R.id.v_action_bottom_line), R.bool.action_bar_bottom_line_visible);
    }

    private void setVisible(View view, int boolRes) {
        if (view != null) view.setVisibility(getResources().getBoolean(boolRes) ? VISIBLE : GONE);
    }

    /**
     * Replaces the bar's content with the given layout; its views with the ids iv_action_back,
     * iv_action_close, tv_action_title, tv_action_right, iv_action_right and rl_action_bar are
     * what the getters return (null when absent).
     */
    public void setLayout(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bindListener();
    }

    /**
     * Clicks on back, close, right text and right image go to this listener (the page).
     */
    public void setActionListener(View.OnClickListener listener) {
        mActionListener = listener;
        bindListener();
    }

    private void bindListener() {
        int[] ids = {R.id.iv_action_back, R.id.iv_action_close, R.id.tv_action_right, R.id.iv_action_right};
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(mActionListener);
        }
    }

    public ImageView getIvBack() {
        return findViewById(R.id.iv_action_back);
    }

    public ImageView getIvClose() {
        return findViewById(R.id.iv_action_close);
    }

    public TextView getTvTitle() {
        return findViewById(R.id.tv_action_title);
    }

    public ViewGroup getRlBar() {
        return findViewById(R.id.rl_action_bar);
    }

    public void setTitle(CharSequence title) {
        TextView tv = getTvTitle();
        if (tv != null) tv.setText(title);
    }

    public void setTitleColor(int color) {
        TextView tv = getTvTitle();
        if (tv != null) tv.setTextColor(color);
    }

    public void setRightText(CharSequence text) {
        TextView tv = findViewById(R.id.tv_action_right);
        if (tv != null) {
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        }
    }

    public void setBottomLineVisible(int visibility) {
        View line = findViewById(R.id.v_action_bottom_line);
        if (line != null) line.setVisibility(visibility);
    }
}
