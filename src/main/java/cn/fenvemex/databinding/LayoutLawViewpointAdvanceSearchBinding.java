/*
 * Gives typed access to the two AppEditText and three AppTextView children of
 * layout_law_viewpoint_advance_search. The inflate methods build the tree and route its root
 * through bind, which finds each child by id and passes them, with the LinearLayout root, to the
 * private constructor; getRoot then returns that root for the caller to show.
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
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutLawViewpointAdvanceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppEditText etZhuBian;

    @NonNull
    public final AppEditText etZuoZhe;

    @NonNull
    public final AppTextView tvChuBanDateEnd;

    @NonNull
    public final AppTextView tvChuBanDateStart;

    @NonNull
    public final AppTextView tvFaXueFenLei;

    /**
     * Parameters arrive in the same order bind looks the views up; adding a view means a field, a
     * parameter, an assignment and a lookup.
     */
    private LayoutLawViewpointAdvanceSearchBinding(@NonNull LinearLayout rootView,
            @NonNull AppEditText etZhuBian, @NonNull AppEditText etZuoZhe,
            @NonNull AppTextView tvChuBanDateEnd, @NonNull AppTextView tvChuBanDateStart,
            @NonNull AppTextView tvFaXueFenLei) {
        this.rootView = rootView;
        this.etZhuBian = etZhuBian;
        this.etZuoZhe = etZuoZhe;
        this.tvChuBanDateEnd = tvChuBanDateEnd;
        this.tvChuBanDateStart = tvChuBanDateStart;
        this.tvFaXueFenLei = tvFaXueFenLei;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLawViewpointAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLawViewpointAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_law_viewpoint_advance_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLawViewpointAdvanceSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Checks run in a fixed order and stop at the first null: if both et_zuo_zhe and
        // tv_fa_xue_fen_lei are absent, the exception names only et_zuo_zhe, because the later
        // lookups never run.
        missingId: {
            id = R.id.et_zhu_bian;
            // findChildViewById is generic, so the result is cast to AppEditText here; a view of
            // another class under this id throws ClassCastException instead of breaking out.
            AppEditText etZhuBian = ViewBindings.findChildViewById(rootView, id);
            if (etZhuBian == null) {
                break missingId;
            }

            id = R.id.et_zuo_zhe;
            AppEditText etZuoZhe = ViewBindings.findChildViewById(rootView, id);
            if (etZuoZhe == null) {
                break missingId;
            }

            id = R.id.tv_chu_ban_date_end;
            AppTextView tvChuBanDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvChuBanDateEnd == null) {
                break missingId;
            }

            id = R.id.tv_chu_ban_date_start;
            AppTextView tvChuBanDateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvChuBanDateStart == null) {
                break missingId;
            }

            id = R.id.tv_fa_xue_fen_lei;
            AppTextView tvFaXueFenLei = ViewBindings.findChildViewById(rootView, id);
            if (tvFaXueFenLei == null) {
                break missingId;
            }

            return new LayoutLawViewpointAdvanceSearchBinding((LinearLayout) rootView, etZhuBian, etZuoZhe,
                    tvChuBanDateEnd, tvChuBanDateStart, tvFaXueFenLei);
        }
        // getResourceName gives the package:type/entry form, so the message shows the id's name
        // rather than its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
