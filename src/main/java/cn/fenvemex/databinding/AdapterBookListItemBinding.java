/*
 * Binds adapter_book_list_item: a LinearLayout root holding one ShapeableImageView, three
 * AppTextView children and one plain View. Callers inflate through either overload, which both end
 * in bind, or call bind on a view they already have. bind looks up all five children in a fixed
 * order and throws at the first missing one. It never returns a binding with null fields.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterBookListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivImg;

    @NonNull
    public final AppTextView tvAuthor;

    @NonNull
    public final AppTextView tvDate;

    @NonNull
    public final AppTextView tvName;

    /**
     * Typed only as View, so any view class under v_line satisfies the lookup.
     */
    @NonNull
    public final View vLine;

    /**
     * Private; bind is the only caller and passes five children it has already checked for null.
     */
    private AdapterBookListItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivImg,
                                       @NonNull AppTextView tvAuthor, @NonNull AppTextView tvDate,
                                       @NonNull AppTextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvAuthor = tvAuthor;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBookListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params; a true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.adapter_book_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBookListItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing ID is reported below.
        int id;
        // Order is iv_img, tv_author, tv_date, tv_name, v_line; only the first failure is
        // reported, e.g. with tv_date and v_line both missing, id is R.id.tv_date and v_line is
        // never looked up.
        missingId: {
            id = R.id.iv_img;
            // findChildViewById searches beneath rootView, not rootView itself, and returns null
            // when no child carries the ID.
            ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_author;
            AppTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // All five children are non-null here; the root cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new AdapterBookListItemBinding((LinearLayout) rootView, ivImg, tvAuthor, tvDate, tvName, vLine);
        }
        // Converts the failed ID to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
