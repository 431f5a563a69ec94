/*
 * Gives typed access to the nine children of layout_local_regulations_advance_search: one
 * AppEditText and eight AppTextView. The inflate methods build the tree and hand its root to bind,
 * which looks up each child in turn and, only when all nine exist, passes them with the
 * LinearLayout root to the private constructor. Fields are final and set once, and getRoot returns
 * the root that the caller places on screen.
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

public final class LayoutLocalRegulationsAdvanceSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppEditText etWenHao;

    @NonNull
    public final AppTextView tvDingZhiJiGuan;

    @NonNull
    public final AppTextView tvGongBuDateEnd;

    @NonNull
    public final AppTextView tvGongBuDateStart;

    @NonNull
    public final AppTextView tvShiShiDateEnd;

    @NonNull
    public final AppTextView tvShiShiDateStart;

    @NonNull
    public final AppTextView tvShiXiaoXing;

    @NonNull
    public final AppTextView tvXiaoLiDengJi;

    @NonNull
    public final AppTextView tvZhuTiFenLei;

    /**
     * Arguments follow the order of bind's lookups; adding or removing a view means changing a
     * field, this parameter list, its assignment and a lookup together.
     */
    private LayoutLocalRegulationsAdvanceSearchBinding(@NonNull LinearLayout rootView,
            @NonNull AppEditText etWenHao, @NonNull AppTextView tvDingZhiJiGuan,
            @NonNull AppTextView tvGongBuDateEnd, @NonNull AppTextView tvGongBuDateStart,
            @NonNull AppTextView tvShiShiDateEnd, @NonNull AppTextView tvShiShiDateStart,
            @NonNull AppTextView tvShiXiaoXing, @NonNull AppTextView tvXiaoLiDengJi,
            @NonNull AppTextView tvZhuTiFenLei) {
        this.rootView = rootView;
        this.etWenHao = etWenHao;
        this.tvDingZhiJiGuan = tvDingZhiJiGuan;
        this.tvGongBuDateEnd = tvGongBuDateEnd;
        this.tvGongBuDateStart = tvGongBuDateStart;
        this.tvShiShiDateEnd = tvShiShiDateEnd;
        this.tvShiShiDateStart = tvShiShiDateStart;
        this.tvShiXiaoXing = tvShiXiaoXing;
        this.tvXiaoLiDengJi = tvXiaoLiDengJi;
        this.tvZhuTiFenLei = tvZhuTiFenLei;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLocalRegulationsAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLocalRegulationsAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching, with the attach done by hand below;
        // attachToParent true requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_local_regulations_advance_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLocalRegulationsAdvanceSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each lookup sets id first, so after a break id is the one that failed: if
        // tv_shi_shi_date_end is absent, the first four lookups succeed, the fifth returns null,
        // and the later four never run, so only that id is reported even if others are also
        // missing.
        missingId: {
            id = R.id.et_wen_hao;
            // The generic lookup is cast to AppEditText on assignment; a view of another type
            // under this id throws ClassCastException rather than reaching the error message
            // below.
            AppEditText etWenHao = ViewBindings.findChildViewById(rootView, id);
            if (etWenHao == null) {
                break missingId;
            }

            id = R.id.tv_ding_zhi_ji_guan;
            AppTextView tvDingZhiJiGuan = ViewBindings.findChildViewById(rootView, id);
            if (tvDingZhiJiGuan == null) {
                break missingId;
            }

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

            id = R.id.tv_shi_shi_date_end;
            AppTextView tvShiShiDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvShiShiDateEnd == null) {
                break missingId;
            }

            id = R.id.tv_shi_shi_date_start;
            AppTextView tvShiShiDateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvShiShiDateStart == null) {
                break missingId;
            }

            id = R.id.tv_shi_xiao_xing;
            AppTextView tvShiXiaoXing = ViewBindings.findChildViewById(rootView, id);
            if (tvShiXiaoXing == null) {
                break missingId;
            }

            id = R.id.tv_xiao_li_deng_ji;
            AppTextView tvXiaoLiDengJi = ViewBindings.findChildViewById(rootView, id);
            if (tvXiaoLiDengJi == null) {
                break missingId;
            }

            id = R.id.tv_zhu_ti_fen_lei;
            AppTextView tvZhuTiFenLei = ViewBindings.findChildViewById(rootView, id);
            if (tvZhuTiFenLei == null) {
                break missingId;
            }

            // Only reached when all nine views were found; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new LayoutLocalRegulationsAdvanceSearchBinding((LinearLayout) rootView, etWenHao,
                    tvDingZhiJiGuan, tvGongBuDateEnd, tvGongBuDateStart, tvShiShiDateEnd, tvShiShiDateStart,
                    tvShiXiaoXing, tvXiaoLiDengJi, tvZhuTiFenLei);
        }
        // getResourceName yields the package:type/entry form of the id, giving a readable name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
