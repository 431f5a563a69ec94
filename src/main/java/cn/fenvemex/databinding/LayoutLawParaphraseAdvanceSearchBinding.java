/*
 * Gives typed access to the views of layout_law_paraphrase_advance_search. Both inflate methods
 * build the tree and pass its root to bind, which finds the three AppTextView children by id and
 * gives them, with the LinearLayout root, to the private constructor, so every field is set once
 * and never null.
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

public final class LayoutLawParaphraseAdvanceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTextView tvDingZhiJiGuan;

    @NonNull
    public final AppTextView tvShiXiaoXing;

    @NonNull
    public final AppTextView tvZhuTiFenLei;

    /**
     * Called only from bind, after each view has been found.
     */
    private LayoutLawParaphraseAdvanceSearchBinding(@NonNull LinearLayout rootView,
            @NonNull AppTextView tvDingZhiJiGuan, @NonNull AppTextView tvShiXiaoXing,
            @NonNull AppTextView tvZhuTiFenLei) {
        this.rootView = rootView;
        this.tvDingZhiJiGuan = tvDingZhiJiGuan;
        this.tvShiXiaoXing = tvShiXiaoXing;
        this.tvZhuTiFenLei = tvZhuTiFenLei;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLawParaphraseAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLawParaphraseAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; parent only supplies the root's layout params, and attaching
        // happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_law_paraphrase_advance_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLawParaphraseAdvanceSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // id holds the id last looked up, so a break leaves it at the missing view: if
        // tv_shi_xiao_xing is absent, id becomes R.id.tv_shi_xiao_xing, its lookup returns null
        // and the code after the block reports it.
        missingId: {
            id = R.id.tv_ding_zhi_ji_guan;
            AppTextView tvDingZhiJiGuan = ViewBindings.findChildViewById(rootView, id);
            if (tvDingZhiJiGuan == null) {
                break missingId;
            }

            id = R.id.tv_shi_xiao_xing;
            AppTextView tvShiXiaoXing = ViewBindings.findChildViewById(rootView, id);
            if (tvShiXiaoXing == null) {
                break missingId;
            }

            id = R.id.tv_zhu_ti_fen_lei;
            AppTextView tvZhuTiFenLei = ViewBindings.findChildViewById(rootView, id);
            if (tvZhuTiFenLei == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new LayoutLawParaphraseAdvanceSearchBinding((LinearLayout) rootView, tvDingZhiJiGuan,
                    tvShiXiaoXing, tvZhuTiFenLei);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
