/*
 * A collapsible filter section: tapping the label row shows or hides a RecyclerView of options and
 * rotates a drop arrow to match. The label text and divider line come from XML attributes or
 * setters, and the caller supplies the list adapter. A label-click listener can claim a click by
 * returning true; otherwise the click toggles the section.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FilterItemLayoutBinding;

/**
 * 过滤条件
 */
public class FilterItemView extends LinearLayout {

    private final FilterItemLayoutBinding binding;
    private OnClickLabelListener mOnClickLabelListener;

    public FilterItemView(Context context) {
        this(context, null);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = FilterItemLayoutBinding.inflate(LayoutInflater.from(context), this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterItemView);
        setLabel(a.getString(R.styleable.FilterItemView_fiv_label));
        // Without fiv_show_line the divider line is shown.
        setLineVisible(a.getBoolean(R.styleable.FilterItemView_fiv_show_line, true));
        a.recycle();

        setOrientation(VERTICAL);

        binding.llLabel.setOnClickListener(v -> {
            // A null listener, or one that returns false, falls through to the default expand or
            // collapse.
            if (mOnClickLabelListener == null || !mOnClickLabelListener.onClickLabel(v)) {
                toggleExpand();
            }
        });
    }

    public void setLabel(String label) {
        binding.tvLabel.setText(label);
    }

    public void setLabel(CharSequence label) {
        binding.tvLabel.setText(label);
    }

    public void setLineVisible(boolean show) {
        binding.vLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        binding.recyclerview.setAdapter(adapter);
    }

    public FilterItemLayoutBinding getBinding() {
        return binding;
    }

    //收起时要求recyclerview与ivDrop更新
    public void toggleExpand() {
        // The expanded state is read from the list's visibility, so the layout's initial
        // visibility decides whether the first tap opens or closes the list; the arrow sits at 90
        // degrees when open and 0 when closed.
        if (binding.recyclerview.getVisibility() == VISIBLE) {
            binding.recyclerview.setVisibility(GONE);
            binding.ivDrop.animate().rotation(0).start();
        } else {
            binding.recyclerview.setVisibility(VISIBLE);
            binding.ivDrop.animate().rotation(90f).start();
        }
    }

    public void setOnClickLabelListener(OnClickLabelListener onClickLabelListener) {
        mOnClickLabelListener = onClickLabelListener;
    }

    public interface OnClickLabelListener {
        /**
         * 自己处理点击事件
         */
        boolean onClickLabel(View v);
    }
}
