/*
 * Gives typed access to the ImageView and two AppTextView children of layout_newbie_info. The
 * inflate methods pass the inflated root to bind, which finds ivRect, tvOpt and tvText by id and,
 * only when all three exist, wraps them with the LinearLayout root via the private constructor.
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

public final class LayoutNewbieInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRect;

    @NonNull
    public final AppTextView tvOpt;

    @NonNull
    public final AppTextView tvText;

    private LayoutNewbieInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRect,
            @NonNull AppTextView tvOpt, @NonNull AppTextView tvText) {
        this.rootView = rootView;
        this.ivRect = ivRect;
        this.tvOpt = tvOpt;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewbieInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewbieInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the attach done by hand below; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_newbie_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewbieInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Lookups are scoped to rootView, so tv_opt and tv_text, ids also looked up in other
        // bindings, match only views in this tree; the first null leaves id at that view, e.g.
        // tv_opt when iv_rect exists but tv_opt does not.
        missingId: {
            id = R.id.iv_rect;
            ImageView ivRect = ViewBindings.findChildViewById(rootView, id);
            if (ivRect == null) {
                break missingId;
            }

            id = R.id.tv_opt;
            AppTextView tvOpt = ViewBindings.findChildViewById(rootView, id);
            if (tvOpt == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
            return new LayoutNewbieInfoBinding((LinearLayout) rootView, ivRect, tvOpt, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
