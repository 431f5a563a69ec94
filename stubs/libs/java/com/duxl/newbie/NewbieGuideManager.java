// Stand-in for the newbie-guide library com.duxl.newbie (not served by any registry).
package com.duxl.newbie;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a coach mark over the whole activity: a dimmed layer with the target views cut out
 * (circle or rectangle) and guide views placed next to the targets. missing() removes it.
 */
public class NewbieGuideManager {

    /**
     * Where a guide view goes relative to the targets: Align* lines up the same edge, To* puts it
     * outside that edge. Without a horizontal (or vertical) position it is centred on the targets.
     */
    public enum Position {
        AlignLeft, AlignRight, AlignTop, AlignBottom, ToLeft, ToRight, ToTop, ToBottom
    }

    public static class Positions {
        final List<Position> list;

        private Positions(List<Position> list) {
            this.list = list;
        }

        public static Positions build(Position... positions) {
            return new Positions(new ArrayList<>(Arrays.asList(positions)));
        }
    }

    private final Activity mActivity;
    private final NewbieGuideView mGuideView;

    public NewbieGuideManager(Activity activity, View... targets) {
        mActivity = activity;
        mGuideView = new NewbieGuideView(activity, targets);
    }

    public NewbieGuideManager style(NewbieGuideView.Style style) {
        mGuideView.setStyle(style);
        return this;
    }

    public NewbieGuideManager bgColor(int color) {
        mGuideView.setBgColor(color);
        return this;
    }

    /**
     * @param passThrough true: touches on the targets reach them through the layer
     * @param listener    called when the targets are touched (may be null)
     */
    public NewbieGuideManager setClickShowyListener(boolean passThrough, View.OnClickListener listener) {
        mGuideView.setShowyClick(passThrough, listener);
        return this;
    }

    /**
     * Adds a guide view placed by positions, then moved by offsetX / offsetY pixels.
     */
    public NewbieGuideManager addView(View view, Positions positions, int offsetX, int offsetY) {
        mGuideView.addGuide(view, positions.list, offsetX, offsetY);
        return this;
    }

    public void show() {
        if (mGuideView.getParent() == null) {
            ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
            decor.addView(mGuideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void missing() {
        if (mGuideView.getParent() instanceof ViewGroup) ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
    }
}
