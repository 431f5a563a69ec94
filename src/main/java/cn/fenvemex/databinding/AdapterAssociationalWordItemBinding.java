/*
 * Binds adapter_associational_word_item, whose root view is itself the only AppTextView. No child
 * lookup takes place, so bind never raises a missing-view error; it only checks for null and
 * casts.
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

public final class AdapterAssociationalWordItemBinding implements ViewBinding {
    @NonNull
    private final AppTextView rootView;

    /**
     * Same object as rootView; both fields point at the inflated root.
     */
    @NonNull
    public final AppTextView tvText;

    private AdapterAssociationalWordItemBinding(@NonNull AppTextView rootView, @NonNull AppTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public AppTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAssociationalWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAssociationalWordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false defers attaching so the inflated root, not parent, is what reaches bind.
        View root = inflater.inflate(R.layout.adapter_associational_word_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAssociationalWordItemBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null rootView would produce a
        // binding whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not an AppTextView.
        AppTextView tvText = (AppTextView) rootView;

        return new AdapterAssociationalWordItemBinding((AppTextView) rootView, tvText);
    }
}
