/*
 * A callback with no arguments, so receivers must look up the new total themselves.
 */
package cn.fenvemex.view.widget;

/**
 * 总数变化监听
 */
public interface OnTotalCountChangedListener {
    void onTotalCountChanged();
}
