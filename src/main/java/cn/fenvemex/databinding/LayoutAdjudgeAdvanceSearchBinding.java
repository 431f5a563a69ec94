/*
 * Wraps one inflated advanced-search layout and keeps direct references to its edit field, radio
 * group, two radio buttons and seven text views, so callers do not repeat view lookups. Both
 * inflate overloads end in bind, and bind is the only place instances are built, through the
 * private constructor. bind resolves every view before it constructs anything, so a binding either
 * holds all eleven references or is never created.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppRadioButton;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutAdjudgeAdvanceSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed LinearLayout because bind casts the root to that
   * type, so a layout whose top element is some other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etDangShiRen;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppRadioButton radioNo;

  @NonNull
  public final AppRadioButton radioYes;

  @NonNull
  public final AppTextView tvAnJianLeiBie;

  @NonNull
  public final AppTextView tvAnYou;

  @NonNull
  public final AppTextView tvBuLiYinSu;

  @NonNull
  public final AppTextView tvGongSuJiGuan;

  @NonNull
  public final AppTextView tvLaiYuan;

  @NonNull
  public final AppTextView tvShenLiChengXu;

  @NonNull
  public final AppTextView tvXingFa;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private LayoutAdjudgeAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etDangShiRen, @NonNull RadioGroup radioGroup,
      @NonNull AppRadioButton radioNo, @NonNull AppRadioButton radioYes,
      @NonNull AppTextView tvAnJianLeiBie, @NonNull AppTextView tvAnYou,
      @NonNull AppTextView tvBuLiYinSu, @NonNull AppTextView tvGongSuJiGuan,
      @NonNull AppTextView tvLaiYuan, @NonNull AppTextView tvShenLiChengXu,
      @NonNull AppTextView tvXingFa) {
    this.rootView = rootView;
    this.etDangShiRen = etDangShiRen;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.tvAnJianLeiBie = tvAnJianLeiBie;
    this.tvAnYou = tvAnYou;
    this.tvBuLiYinSu = tvBuLiYinSu;
    this.tvGongSuJiGuan = tvGongSuJiGuan;
    this.tvLaiYuan = tvLaiYuan;
    this.tvShenLiChengXu = tvShenLiChengXu;
    this.tvXingFa = tvXingFa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdjudgeAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdjudgeAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the parent only supplies layout params.
    // Attachment is done by hand below, which lets bind run on the same detached root in both
    // cases.
    View root = inflater.inflate(R.layout.layout_adjudge_advance_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdjudgeAdvanceSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the error path. id always
    // holds the last id tried, so the message names the first missing view.
    missingId: {
      // Lookups run in this fixed order and stop at the first view that is absent. For example, if
      // tv_an_you is missing, the first five lookups succeed, id is left at R.id.tv_an_you, and
      // the exception names that resource.
      id = R.id.et_dang_shi_ren;
      AppEditText etDangShiRen = ViewBindings.findChildViewById(rootView, id);
      if (etDangShiRen == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_no;
      AppRadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      AppRadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.tv_an_jian_lei_bie;
      AppTextView tvAnJianLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (tvAnJianLeiBie == null) {
        break missingId;
      }

      id = R.id.tv_an_you;
      AppTextView tvAnYou = ViewBindings.findChildViewById(rootView, id);
      if (tvAnYou == null) {
        break missingId;
      }

      id = R.id.tv_bu_li_yin_su;
      AppTextView tvBuLiYinSu = ViewBindings.findChildViewById(rootView, id);
      if (tvBuLiYinSu == null) {
        break missingId;
      }

      id = R.id.tv_gong_su_ji_guan;
      AppTextView tvGongSuJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvGongSuJiGuan == null) {
        break missingId;
      }

      id = R.id.tv_lai_yuan;
      AppTextView tvLaiYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvLaiYuan == null) {
        break missingId;
      }

      id = R.id.tv_shen_li_cheng_xu;
      AppTextView tvShenLiChengXu = ViewBindings.findChildViewById(rootView, id);
      if (tvShenLiChengXu == null) {
        break missingId;
      }

      id = R.id.tv_xing_fa;
      AppTextView tvXingFa = ViewBindings.findChildViewById(rootView, id);
      if (tvXingFa == null) {
        break missingId;
      }

      return new LayoutAdjudgeAdvanceSearchBinding((LinearLayout) rootView, etDangShiRen,
          radioGroup, radioNo, radioYes, tvAnJianLeiBie, tvAnYou, tvBuLiYinSu, tvGongSuJiGuan,
          tvLaiYuan, tvShenLiChengXu, tvXingFa);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails here at bind time, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
