/*
 * A row view on a rounded ConstraintLayout whose inflated child views are set from XML attributes
 * when it is built, and later through setters or the exposed binding.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ViewMeItemBinding;

import com.flyco.roundview.RoundConstraintLayout;

/**
 * 自定义ConstraintLayout,封装了图标,文字,副文字,标记,更多箭头和底部分割线
 */
public class MeItemView extends RoundConstraintLayout {

    private ViewMeItemBinding mBinding;

    public MeItemView(Context context) {
        this(context, null);
    }

    public MeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated attached to this, and binding this then finds the children that
        // now sit inside this view.
        LayoutInflater.from(context).inflate(R.layout.view_me_item, this, true);
        mBinding = ViewMeItemBinding.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MeItemView);
        if (a != null) {
            // -1 marks a missing miv_icon, so the layout's own icon is kept instead of being
            // overwritten.
            int res = a.getResourceId(R.styleable.MeItemView_miv_icon, -1);
            if (res != -1) {
                setIcon(res);
            }
            setText(a.getString(R.styleable.MeItemView_miv_text));
            // When the attributes are absent, the bottom line is shown, the flag is hidden and the
            // more arrow is shown; the sub text has no attribute and is set only through
            // setSubText.
            setShowBottomLine(a.getBoolean(R.styleable.MeItemView_miv_show_bottom_line, true));
            setShowFlag(a.getBoolean(R.styleable.MeItemView_miv_show_flag, false));
            setShowMore(a.getBoolean(R.styleable.MeItemView_miv_show_more, true));

            a.recycle();
        }
    }

    public ViewMeItemBinding getBinding() {
        return mBinding;
    }

    public void setIcon(int res) {
        mBinding.ivIcon.setImageResource(res);
    }

    public void setText(String text) {
        mBinding.tvText.setText(text);
    }

    public void setSubText(String text) {
        mBinding.tvSubText.setText(text);
    }

    public void setShowBottomLine(boolean show) {
        mBinding.bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowFlag(boolean show) {
        mBinding.tvFlag.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowMore(boolean show) {
        mBinding.ivMore.setVisibility(show ? VISIBLE : GONE);
    }
}
