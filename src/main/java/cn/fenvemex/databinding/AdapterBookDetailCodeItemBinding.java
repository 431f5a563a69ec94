/*
 * Binds adapter_book_detail_code_item: a LinearLayoutCompat root with one required AppTextView
 * child, tv_text. Both inflate overloads end in bind, which finds the child or throws naming its
 * ID.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterBookDetailCodeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppTextView tvText;

    /**
     * Private; bind creates instances only once tv_text has been found.
     */
    private AdapterBookDetailCodeItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBookDetailCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBookDetailCodeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.adapter_book_detail_code_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBookDetailCodeItemBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block; the lookup is checked and the error
        // thrown inline.
        int id = R.id.tv_text;
        AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // Resolves the ID to its package:type/entry name so the message is readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
        return new AdapterBookDetailCodeItemBinding((LinearLayoutCompat) rootView, tvText);
    }
}
