/*
 * Binds adapter_choose_item: a LinearLayout root holding an ImageView, iv_check, and an
 * AppTextView, tv_text. inflate produces the view and hands it to bind. bind looks up iv_check,
 * casts the root, looks up tv_text, and throws naming the first child it cannot find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterChooseItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Same object as rootView, exposed as a public field.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppTextView tvText;

    /**
     * Private; bind passes only children it has already found.
     */
    private AdapterChooseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
                                     @NonNull LinearLayout root, @NonNull AppTextView tvText) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.root = root;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterChooseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates unattached so the layout root is returned; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.adapter_choose_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterChooseItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        int id;
        // If iv_check is missing, control leaves before the root cast and tv_text lookup, with id
        // equal to R.id.iv_check.
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // This cast sits between the lookups; it does not touch id, so a later missing tv_text
            // is still reported correctly.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tv_text;
            AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // rootView and root are the same view, passed twice to fill both fields.
            return new AdapterChooseItemBinding((LinearLayout) rootView, ivCheck, root, tvText);
        }
        // Builds the message from the package:type/entry name of the last ID tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
