/*
 * Binds adapter_base_expandable_item: a LinearLayout root holding a FrameLayout and a
 * RecyclerView, both required. bind looks up the two children in order, then casts the root. It
 * returns a binding only when both children are found and throws otherwise.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

public final class AdapterBaseExpandableItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flGroupContainer;

    @NonNull
    public final RecyclerView recyclerviewChildren;

    /**
     * Same object as rootView, cast inside bind after the child lookups.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Private; instances come only from bind with both children present.
     */
    private AdapterBaseExpandableItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flGroupContainer,
                                             @NonNull RecyclerView recyclerviewChildren, @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.flGroupContainer = flGroupContainer;
        this.recyclerviewChildren = recyclerviewChildren;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBaseExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBaseExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the root unattached during inflation so parent's layout params apply but the
        // returned view is the layout root.
        View root = inflater.inflate(R.layout.adapter_base_expandable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBaseExpandableItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        int id;
        // On a failed lookup control leaves this block with id naming that child, e.g.
        // R.id.recyclerview_children if only the frame was found.
        missingId: {
            id = R.id.fl_group_container;
            FrameLayout flGroupContainer = ViewBindings.findChildViewById(rootView, id);
            if (flGroupContainer == null) {
                break missingId;
            }

            id = R.id.recyclerview_children;
            // The result is cast to RecyclerView on assignment, so a view of another class with
            // this ID throws ClassCastException.
            RecyclerView recyclerviewChildren = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewChildren == null) {
                break missingId;
            }

            // This cast comes after both lookups, so a missing child is reported before a wrong
            // root class would be.
            LinearLayout root = (LinearLayout) rootView;

            return new AdapterBaseExpandableItemBinding((LinearLayout) rootView, flGroupContainer, recyclerviewChildren,
                    root);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
