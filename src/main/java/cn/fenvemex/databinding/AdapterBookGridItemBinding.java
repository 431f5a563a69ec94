/*
 * Binds adapter_book_grid_item: a ConstraintLayout root with a ShapeableImageView and an
 * AppTextView child. inflate builds the view tree and passes it to bind, which looks up iv_img and
 * then tv_name. It stops and throws at the first one missing.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are final and set once, so the binding keeps pointing at the same views for its whole
 * life.
 */
public final class AdapterBookGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivImg;

    @NonNull
    public final AppTextView tvName;

    /**
     * Private; only bind constructs it, and only after both children are found.
     */
    private AdapterBookGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivImg,
                                       @NonNull AppTextView tvName) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBookGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBookGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // false defers attachment so the returned view is the layout root; true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.adapter_book_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBookGridItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        int id;
        // Lookups run in order iv_img then tv_name; if iv_img is missing, tv_name is never looked
        // up and id stays R.id.iv_img.
        missingId: {
            id = R.id.iv_img;
            // Typed lookup: a view of another class under iv_img throws ClassCastException instead
            // of the missing-view error.
            ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new AdapterBookGridItemBinding((ConstraintLayout) rootView, ivImg, tvName);
        }
        // Uses the package:type/entry name of the last tried ID in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
