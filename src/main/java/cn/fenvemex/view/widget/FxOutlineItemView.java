/*
 * Item view with an icon, a name and a value, all filled from XML attributes when it is created;
 * getBinding hands callers the inner views for later changes.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutFxOutlineItemViewBinding;

/**
 * 法信平台纲目样式item view
 */
public class FxOutlineItemView extends FrameLayout {

	private LayoutFxOutlineItemViewBinding mBinding;

	public FxOutlineItemView(Context context) {
		// This constructor skips the three-argument chain and calls init with null attributes, so
		// every styled attribute falls back to its default.
		super(context);

		init(context, null);
	}

	public FxOutlineItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FxOutlineItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Passing this with attachToRoot false gives the inflated root FrameLayout layout params
		// before addView attaches it.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_fx_outline_item_view, this, false);
		mBinding = LayoutFxOutlineItemViewBinding.bind(view);
		addView(view);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FxOutlineItemView);
		if (array != null) {
			// A missing outline_icon passes resource id 0.
			mBinding.ivIcon.setImageResource(array.getResourceId(R.styleable.FxOutlineItemView_outline_icon, 0));
			mBinding.tvName.setText(array.getString(R.styleable.FxOutlineItemView_outline_name));
			mBinding.tvValue.setText(array.getString(R.styleable.FxOutlineItemView_outline_value));

			array.recycle();
		}
	}

	public LayoutFxOutlineItemViewBinding getBinding() {
		return mBinding;
	}
}
