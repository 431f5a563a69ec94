/*
 * Gives typed access to the single AppTextView in layout_macau_advance_search; inflate routes the
 * root through bind, which fails fast when tv_fen_lei is absent and otherwise wraps it with the
 * LinearLayout root.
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

public final class LayoutMacauAdvanceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTextView tvFenLei;

    private LayoutMacauAdvanceSearchBinding(@NonNull LinearLayout rootView,
            @NonNull AppTextView tvFenLei) {
        this.rootView = rootView;
        this.tvFenLei = tvFenLei;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMacauAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is unattached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMacauAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies the root's layout params; attaching is done below.
        View root = inflater.inflate(R.layout.layout_macau_advance_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMacauAdvanceSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // With one lookup, a break can only mean tv_fen_lei is missing, so id always names it
        // below.
        missingId: {
            id = R.id.tv_fen_lei;
            AppTextView tvFenLei = ViewBindings.findChildViewById(rootView, id);
            if (tvFenLei == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutMacauAdvanceSearchBinding((LinearLayout) rootView, tvFenLei);
        }
        // getResourceName gives the package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
