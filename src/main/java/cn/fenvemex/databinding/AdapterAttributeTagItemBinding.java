/*
 * Binds adapter_attribute_tag_item: a LinearLayout root holding two AppTextView children, tv_name
 * and tv_value. inflate creates the view and hands it to bind. bind casts the root, looks each
 * child up once, and throws naming the first missing ID.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterAttributeTagItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, made public under its own field.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppTextView tvName;

    @NonNull
    public final AppTextView tvValue;

    /**
     * Private; bind is the only path that creates instances, and only after both lookups succeed.
     */
    private AdapterAttributeTagItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
                                           @NonNull AppTextView tvName, @NonNull AppTextView tvValue) {
        this.rootView = rootView;
        this.root = root;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAttributeTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAttributeTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates without attaching so the inflater only borrows parent's layout params;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.adapter_attribute_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAttributeTagItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        // A missing child breaks here with id set to the failed ID; e.g. tv_name found and
        // tv_value absent leaves id as R.id.tv_value.
        missingId: {
            id = R.id.tv_name;
            AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Both children are non-null here; rootView and root are the same object passed twice.
            return new AdapterAttributeTagItemBinding((LinearLayout) rootView, root, tvName, tvValue);
        }
        // Builds the message from the package:type/entry resource name of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
