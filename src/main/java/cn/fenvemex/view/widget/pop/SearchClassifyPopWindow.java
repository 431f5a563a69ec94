/*
 * Single-use drop-down listing classification strings with one checked position. The static show
 * builds a window for the given items, attaches the listener before showing it under the anchor,
 * and returns the instance. A tap on a row dismisses the window and passes the row position to the
 * listener. notifyItemChanged redraws every row after the caller changes the backing list or
 * checked state.
 */
package cn.fenvemex.view.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.fenvemex.databinding.PopSearchClassifyLayoutBinding;
import cn.fenvemex.view.adapter.SearchClassifyAdapter;

import com.duxl.baselib.widget.OnItemClickListener;

import java.util.List;

@Deprecated
public class SearchClassifyPopWindow {

    private PopSearchClassifyLayoutBinding mBinding;
    private PopupWindow popWindow;
    private OnItemClickListener<Integer, Void> onItemClickListener;

    private SearchClassifyPopWindow(Context context, List<String> items, int checkedPosition) {
        mBinding = PopSearchClassifyLayoutBinding.inflate(LayoutInflater.from(context));
        SearchClassifyAdapter adapter = new SearchClassifyAdapter(items, checkedPosition);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            popWindow.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        mBinding.recyclerview.setAdapter(adapter);
        mBinding.recyclerview.setHasFixedSize(true);
        // getWidth yields MATCH_PARENT, so the window spans the full available width while its
        // height wraps the list.
        popWindow = new PopupWindow(mBinding.getRoot(), getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the window takes key events such as back while it is open.
        popWindow.setFocusable(true);
    }

    private int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void showAsDropDown(View view) {
        popWindow.showAsDropDown(view, 0, 0);
    }

    public void notifyItemChanged() {
        mBinding.recyclerview.getAdapter().notifyDataSetChanged();
    }

    public static SearchClassifyPopWindow show(View anchorView, List<String> items, int checkedPosition, OnItemClickListener<Integer, Void> onItemClickListener) {
        SearchClassifyPopWindow searchClassifyPopWindow = new SearchClassifyPopWindow(anchorView.getContext(), items, checkedPosition);
        // The listener is set before showing, so no click can reach the window without it.
        searchClassifyPopWindow.onItemClickListener = onItemClickListener;
        searchClassifyPopWindow.showAsDropDown(anchorView);
        return searchClassifyPopWindow;
    }
}
