/*
 * Compound row that inflates its own layout, adds it as the only child, and fills the icon, name
 * and value from XML attributes; getBinding lets callers change those views later.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutContactUsItemViewBinding;

public class ContactUsItemView extends FrameLayout {

    private LayoutContactUsItemViewBinding mBinding;

    public ContactUsItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ContactUsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0, so the two constructors that read attributes share the same init
        // path.
        this(context, attrs, 0);
    }

    public ContactUsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LayoutContactUsItemViewBinding getBinding() {
        return mBinding;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflated without a parent, then added with FrameLayout's default params (match_parent
        // both ways), so layout_ attributes on the inflated root are not applied.
        mBinding = LayoutContactUsItemViewBinding.inflate(LayoutInflater.from(context));
        addView(mBinding.getRoot());

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ContactUsItemView);
        if (mTypedArray != null) {
            // A missing cu_icon gives resource id 0, which leaves the ImageView without an image;
            // a missing name or value gives null, which shows as empty text.
            mBinding.ivIcon.setImageResource(mTypedArray.getResourceId(R.styleable.ContactUsItemView_cu_icon, 0));
            mBinding.tvName.setText(mTypedArray.getString(R.styleable.ContactUsItemView_cu_name));
            mBinding.tvValue.setText(mTypedArray.getString(R.styleable.ContactUsItemView_cu_value));
            mTypedArray.recycle();
        }
    }

}
