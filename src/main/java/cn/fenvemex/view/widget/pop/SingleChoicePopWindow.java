/*
 * Builder-style single-choice popup of strings. Factories turn string resources, varargs or a list
 * into items, and chained setters adjust size, listener and checked row. showAsDropDown then
 * builds a new PopupWindow with the current size. Every stored width and height includes a shadow
 * margin on both sides. A row tap dismisses the window unless the listener returns true.
 */
package cn.fenvemex.view.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.StringRes;

import cn.fenvemex.databinding.PopSingleChoiceLayoutBinding;
import cn.fenvemex.view.adapter.SingleChoicePopAdapter;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class SingleChoicePopWindow {

    /**
     * Shadow margin in pixels, computed once from the application context and shared by all
     * instances; 0 means not yet computed.
     */
    private static int mShadowWidth;
    private PopSingleChoiceLayoutBinding mBinding;
    private PopupWindow popWindow;
    private OnItemClickListener onItemClickListener;
    private SingleChoicePopAdapter mAdapter;
    private int mWidth;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SingleChoicePopWindow setWidth(int width) {
        // Adds the margin on both sides: with a 60 px shadow, setWidth(200) stores 320.
        mWidth = width + getShadowWidth() * 2;
        return this;
    }

    public SingleChoicePopWindow setHeight(int height) {
        // Only heights passed here get the margin; the default WRAP_CONTENT is stored as is.
        mHeight = height + getShadowWidth() * 2;
        return this;
    }

    /**
     * Returns the full width including both shadow margins, not the content width.
     */
    public int getWidth() {
        return mWidth;
    }

    public static int getShadowWidth() {
        if (mShadowWidth == 0) {
            mShadowWidth = DisplayUtil.dip2px(Utils.getApp(), 30);
        }
        return mShadowWidth;
    }

    private SingleChoicePopWindow(Context context, List<String> items) {
        mBinding = PopSingleChoiceLayoutBinding.inflate(LayoutInflater.from(context));
        mAdapter = new SingleChoicePopAdapter(items);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener every tap closes the window; otherwise it closes only when the
            // listener returns false.
            if (null == onItemClickListener) {
                popWindow.dismiss();
            } else {
                // The item comes from the list captured at construction, indexed by the tapped
                // position.
                if (!onItemClickListener.onItemClick(position, items.get(position))) {
                    popWindow.dismiss();
                }
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
        mBinding.recyclerview.setHasFixedSize(true);
        // Default width is 145 dp of content plus both margins, used until setWidth is called.
        mWidth = DisplayUtil.dip2px(mBinding.getRoot().getContext(), 145) + getShadowWidth() * 2;
    }

    public SingleChoicePopWindow setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public SingleChoicePopWindow setDefaultCheckedPosition(int position) {
        // Updates the checked row, then redraws every row so the old and new marks both refresh.
        mAdapter.setCheckedPosition(position);
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public void showAsDropDown(View anchorView, int x, int y) {
        // The window only exists from the first call on, and each call builds it again with the
        // current mWidth and mHeight.
        popWindow = new PopupWindow(mBinding.getRoot(), mWidth, mHeight);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setFocusable(true);
        popWindow.showAsDropDown(anchorView, x, y);
    }

    public interface OnItemClickListener {

        /**
         * @return true to keep the PopupWindow showing, false to dismiss it
         */
        boolean onItemClick(int position, String value);
    }

    public static SingleChoicePopWindow newInstance(Context context, @StringRes int... idResources) {
        // Each resource id is resolved with the context in the given order before the list
        // overload builds the window.
        return newInstance(context, Arrays.stream(idResources).mapToObj(id -> context.getString(id)).collect(Collectors.toList()));
    }

    public static SingleChoicePopWindow newInstance(Context context, String... items) {
        return newInstance(context, Utils.asList(items));
    }

    public static SingleChoicePopWindow newInstance(Context context, List<String> items) {
        return new SingleChoicePopWindow(context, items);
    }
}
