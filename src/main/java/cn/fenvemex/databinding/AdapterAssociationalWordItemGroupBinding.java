/*
 * Binds adapter_associational_word_item_group, a layout whose single root view is an AppTextView.
 * bind only guards against null and casts the root, so it has no missing-child path; both fields
 * end up as the same view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterAssociationalWordItemGroupBinding implements ViewBinding {
    @NonNull
    private final AppTextView rootView;

    /**
     * Refers to the same object as rootView rather than to a child.
     */
    @NonNull
    public final AppTextView tvText;

    private AdapterAssociationalWordItemGroupBinding(@NonNull AppTextView rootView, @NonNull AppTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public AppTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAssociationalWordItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAssociationalWordItemGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; attaching, if requested,
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_associational_word_item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAssociationalWordItemGroupBinding bind(@NonNull View rootView) {
        // Without this guard a null argument would pass both casts, since casting null is allowed,
        // and yield a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException when the layout root is some other view class.
        AppTextView tvText = (AppTextView) rootView;

        return new AdapterAssociationalWordItemGroupBinding((AppTextView) rootView, tvText);
    }
}
