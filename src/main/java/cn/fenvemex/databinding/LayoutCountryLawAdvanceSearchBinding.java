/*
 * Wraps the inflated layout_country_law_advance_search view tree and exposes its children as final
 * fields. The root is a LinearLayout with one AppEditText child and eight AppTextView children.
 * Either inflate overload produces the view tree and hands it to bind, which looks up each child
 * by id and builds the instance through the private constructor. bind can also be called directly
 * on a view tree that already exists. The fields are set once, so a binding stays tied to the tree
 * it was built from.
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

public final class LayoutCountryLawAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etWenHao;

  @NonNull
  public final AppTextView tvDingZhiJiGuan;

  /**
   * Paired with tvGongBuDateStart, as tvShiShiDateEnd is with tvShiShiDateStart; in each pair bind
   * looks up the end view before the start view.
   */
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

  private LayoutCountryLawAdvanceSearchBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCountryLawAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent, no layout params come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryLawAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent, and this call returns root rather than parent. The attach is done by addView
    // below, so parent must be non-null whenever attachToParent is true, or a NullPointerException
    // is thrown.
    View root = inflater.inflate(R.layout.layout_country_law_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryLawAdvanceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are tried in field order, and id is reassigned before each lookup, so the value left
      // at a break is exactly the id that failed.
      id = R.id.et_wen_hao;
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // of the tree is not a LinearLayout.
      return new LayoutCountryLawAdvanceSearchBinding((LinearLayout) rootView, etWenHao,
          tvDingZhiJiGuan, tvGongBuDateEnd, tvGongBuDateStart, tvShiShiDateEnd, tvShiShiDateStart,
          tvShiXiaoXing, tvXiaoLiDengJi, tvZhuTiFenLei);
    }
    // Example: if the first four lookups succeed and tv_shi_shi_date_end is not found, id still
    // holds R.id.tv_shi_shi_date_end, and getResourceName turns it into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
