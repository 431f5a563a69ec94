/*
 * Gives typed access to the FrameLayout, ImageView and two AppTextView children of
 * layout_login_layer. The inflate methods build the tree and pass its root to bind, which finds
 * the four children by id and hands them, with the LinearLayout root, to the private constructor,
 * so all fields are set and non-null.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutLoginLayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final AppTextView tvDesc;

    @NonNull
    public final AppTextView tvText;

    private LayoutLoginLayerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContent, @NonNull ImageView ivQr, @NonNull AppTextView tvDesc,
            @NonNull AppTextView tvText) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivQr = ivQr;
        this.tvDesc = tvDesc;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached, with parent used only for layout params and the
        // attach done below; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_login_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginLayerBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Lookups run fl_content, iv_qr, tv_desc, tv_text and stop at the first null, leaving id
        // at that view; with iv_qr absent, fl_content is found and the message names iv_qr.
        missingId: {
            id = R.id.fl_content;
            // Each result is cast to its variable's type, so a view under this id that is not a
            // FrameLayout throws ClassCastException instead of breaking out.
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new LayoutLoginLayerBinding((LinearLayout) rootView, flContent, ivQr, tvDesc,
                    tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
