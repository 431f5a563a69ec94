/*
 * Binds a link or file row whose root is a RoundLinearLayout and which holds an AppCompatImageView
 * icon and an AppTextView name. bind looks up iv_icon, then casts the root, then looks up tv_name.
 * It throws a NullPointerException naming the first ID not found. The root is exposed twice,
 * through getRoot() and the public root field.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterLinkFileItemBinding implements ViewBinding {
    private final RoundLinearLayout rootView;

    public final AppCompatImageView ivIcon;

    /**
     * The same object as rootView, taken by cast in bind rather than found by ID.
     */
    public final RoundLinearLayout root;

    public final AppTextView tvName;

    /**
     * Receives rootView and root as one object; both are never null here because bind has already
     * cast the root and found both children.
     */
    private AdapterLinkFileItemBinding(RoundLinearLayout rootView, AppCompatImageView ivIcon,
                                       RoundLinearLayout root, AppTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.root = root;
        this.tvName = tvName;
    }

    @Override
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    public static AdapterLinkFileItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterLinkFileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Attaching is handled after inflation by addView, so the inflater always returns the row
        // root for bind.
        View root = inflater.inflate(R.layout.adapter_link_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterLinkFileItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Cast after the icon lookup, so a missing iv_icon is reported before a
            // non-RoundLinearLayout root would raise ClassCastException.
            RoundLinearLayout root = (RoundLinearLayout) rootView;

            id = R.id.tv_name;
            AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new AdapterLinkFileItemBinding((RoundLinearLayout) rootView, ivIcon, root, tvName);
        }
        // id here is iv_icon or tv_name, whichever lookup first returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
