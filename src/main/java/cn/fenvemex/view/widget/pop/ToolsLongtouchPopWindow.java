/*
 * Fire-and-forget action menu with delete and sort entries. The static show builds the window,
 * attaches the listener and places it centred horizontally on the anchor, with its top 10 dp above
 * the anchor's top edge. Each entry dismisses the window, passes the tapped view to
 * ViewClickDelayUtil.clickDelay and then reports its Item to the listener. No instance is
 * returned, so callers react only through the callback.
 */
package cn.fenvemex.view.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.fenvemex.databinding.PopToolsLongtouchBinding;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.OnItemClickListener;

public class ToolsLongtouchPopWindow {

    private PopupWindow popWindow;

    private OnItemClickListener<Item, Void> onItemClickListener;

    public static void show(View anchorView, OnItemClickListener<Item, Void> onItemClickListener) {
        ToolsLongtouchPopWindow window = new ToolsLongtouchPopWindow(anchorView.getContext());
        window.onItemClickListener = onItemClickListener;
        window.showAtLocation(anchorView);
    }

    private ToolsLongtouchPopWindow(Context context) {
        PopToolsLongtouchBinding binding = PopToolsLongtouchBinding.inflate(LayoutInflater.from(context));
        popWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setFocusable(true);
        // Dismissal comes first, so the window is gone even when no listener is set.
        binding.tvDel.setOnClickListener((view) -> {
            popWindow.dismiss();
            ViewClickDelayUtil.clickDelay(view);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(Item.DEL);
            }
        });
        binding.tvSort.setOnClickListener((view) -> {
            popWindow.dismiss();
            ViewClickDelayUtil.clickDelay(view);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(Item.SORT);
            }
        });
    }

    private int getWidth() {
        // The window was built with WRAP_CONTENT, a negative constant, so this branch applies only
        // after an explicit positive width is set.
        int width = popWindow.getWidth();
        if (width > 0) {
            return width;
        }
        // An UNSPECIFIED spec, used for both width and height, lets the content report its natural
        // size before the window has been laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View contentView = popWindow.getContentView();
        contentView.measure(widthSpec, widthSpec);
        return contentView.getMeasuredWidth();
    }

    private void showAtLocation(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Centring offset: a 300 px anchor and a 200 px menu give x = 50; a menu wider than the
        // anchor gives a negative offset and extends past both sides.
        int x = (anchorView.getWidth() - getWidth()) / 2;
        int y = DisplayUtil.dip2px(anchorView.getContext(), -10);
        // Window coordinates from getLocationInWindow match the frame used by showAtLocation with
        // NO_GRAVITY, so the offsets are added directly.
        popWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
    }

    public enum Item {
        DEL, SORT
    }
}
