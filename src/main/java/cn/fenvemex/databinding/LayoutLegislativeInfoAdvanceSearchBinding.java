/*
 * Gives typed access to the three AppTextView children of layout_legislative_info_advance_search.
 * Each inflate passes the inflated root to bind, which fills the fields through the private
 * constructor only after every child is found, so no field is ever null.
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

public final class LayoutLegislativeInfoAdvanceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTextView tvGongBuDateEnd;

    @NonNull
    public final AppTextView tvGongBuDateStart;

    @NonNull
    public final AppTextView tvGongBuJiGuan;

    private LayoutLegislativeInfoAdvanceSearchBinding(@NonNull LinearLayout rootView,
            @NonNull AppTextView tvGongBuDateEnd, @NonNull AppTextView tvGongBuDateStart,
            @NonNull AppTextView tvGongBuJiGuan) {
        this.rootView = rootView;
        this.tvGongBuDateEnd = tvGongBuDateEnd;
        this.tvGongBuDateStart = tvGongBuDateStart;
        this.tvGongBuJiGuan = tvGongBuJiGuan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLegislativeInfoAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLegislativeInfoAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater; parent only shapes the root's layout
        // params and is added to below, so true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_legislative_info_advance_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLegislativeInfoAdvanceSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // A break always happens right after a null lookup, so id names the view that was missing;
        // if tv_gong_bu_date_start is absent, tv_gong_bu_date_end is found first and the message
        // names tv_gong_bu_date_start.
        missingId: {
            id = R.id.tv_gong_bu_date_end;
            AppTextView tvGongBuDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvGongBuDateEnd == null) {
                break missingId;
            }

            id = R.id.tv_gong_bu_date_start;
            AppTextView tvGongBuDateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvGongBuDateStart == null) {
                break missingId;
            }

            id = R.id.tv_gong_bu_ji_guan;
            AppTextView tvGongBuJiGuan = ViewBindings.findChildViewById(rootView, id);
            if (tvGongBuJiGuan == null) {
                break missingId;
            }

            // The cast holds only when the layout's root is a LinearLayout; otherwise it throws
            // ClassCastException.
            return new LayoutLegislativeInfoAdvanceSearchBinding((LinearLayout) rootView, tvGongBuDateEnd,
                    tvGongBuDateStart, tvGongBuJiGuan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
