/*
 * Drop-down list of grouped suggestion words shown under an anchor view. The constructor inflates
 * the layout, caps its height, wires the adapter and builds a non-focusable PopupWindow, so the
 * anchor's input keeps focus and the window can sit alongside the soft keyboard. setItems swaps in
 * new data and scrolls back to the top. showAsDropDown sizes the window to the anchor. A tap on
 * any row dismisses the window, and only word rows are forwarded to the listener.
 */
package cn.fenvemex.view.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.fenvemex.databinding.PopAssociationalWordsBinding;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.AssociationalWordsGroup;
import cn.fenvemex.view.adapter.AssociationalWordsAdapter;

import com.duxl.baselib.utils.DisplayUtil;

import java.util.List;

public class AssociationalWordsPopWindow {
    private PopAssociationalWordsBinding mBinding;
    private PopupWindow popWindow;
    private OnItemClickListener mOnItemClickListener;
    private AssociationalWordsAdapter mAdapter;

    public AssociationalWordsPopWindow(Context context) {
        mBinding = PopAssociationalWordsBinding.inflate(LayoutInflater.from(context));
        // The height cap comes from the screen width: on a 1080 px wide screen it is 1080 * 2 / 3
        // = 720 px.
        int maxH = DisplayUtil.getScreenWidth(context) * 2 / 3;

        mBinding.maxHeightLayout.setMaxHeight(maxH);
        mAdapter = new AssociationalWordsAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dismissal happens on every row tap, before the listener or row type is checked.
            popWindow.dismiss();
            if (mOnItemClickListener != null) {
                AssociationalWordsGroup item = mAdapter.getItem(position);
                // only word entries are clickable
                if (item.getItemType() == 1) {
                    mOnItemClickListener.onItemClick(item.words);
                }
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
        // Initial width is screen width minus 50 dp; showAsDropDown replaces it with the anchor's
        // measured width.
        popWindow = new PopupWindow(mBinding.getRoot(), getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background with outside touch enabled lets taps outside close the window
        // while focus stays with the anchor.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(false);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    private int getWidth() {
        return DisplayUtil.getScreenWidth(mBinding.getRoot().getContext())
                - DisplayUtil.dip2px(mBinding.getRoot().getContext(), 50);
    }

    public void showAsDropDown(View view) {
        int yOff = DisplayUtil.dip2px(view.getContext(), 4);
        // Width is reapplied on each call so it follows the anchor, but an already showing window
        // is not shown or moved again.
        popWindow.setWidth(view.getMeasuredWidth());
        if (!popWindow.isShowing()) {
            popWindow.showAsDropDown(view, 0, yOff);
        }
    }

    public void dismiss() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popWindow != null) {
            return popWindow.isShowing();
        }
        return false;
    }

    public void setItems(List<AssociationalWordsGroup> data) {
        mAdapter.setNewInstance(data);
        // Resets scrolling so a new suggestion list always starts at its first row.
        mBinding.recyclerview.getLayoutManager().scrollToPosition(0);
    }

    public interface OnItemClickListener {
        void onItemClick(AssociationalWords item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
