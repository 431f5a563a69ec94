/*
 * Binds the administrative-penalties advanced-search layout, exposing six edit fields and eight
 * text views as final references. Instances are built only by bind, which both inflate overloads
 * call after inflating the layout. bind looks up all fourteen views before it calls the private
 * constructor, so a returned binding never has a missing view. The class only holds the views;
 * reading, filling or checking their contents is left to callers.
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

public final class LayoutAdministrativePenaltiesAdvanceSearchBinding implements ViewBinding {
  /**
   * Root view. bind casts the inflated root to LinearLayout, so the layout's top element must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etDangShiRenMingCheng;

  /**
   * Paired with etFaMoZongJinEStart as an end/start couple. Nothing here relates the two values,
   * so any ordering between them has to be enforced by the code that reads them.
   */
  @NonNull
  public final AppEditText etFaMoZongJinEEnd;

  @NonNull
  public final AppEditText etFaMoZongJinEStart;

  @NonNull
  public final AppEditText etTongYiSheHuiXinYongDaiMa;

  @NonNull
  public final AppEditText etXingzhengChuFaWenHao;

  @NonNull
  public final AppEditText etXingzhengChuFaYiJu;

  @NonNull
  public final AppTextView tvChuFaJiGuanDeZhiFaJiBei;

  /**
   * Paired with tvXingZhengChuFaDateStart. As with the other pair, this class never compares them.
   */
  @NonNull
  public final AppTextView tvXingZhengChuFaDateEnd;

  @NonNull
  public final AppTextView tvXingZhengChuFaDateStart;

  @NonNull
  public final AppTextView tvXingZhengChuFaDuiXiang;

  @NonNull
  public final AppTextView tvXingzhengChuFaDeShiShiJiGuan;

  @NonNull
  public final AppTextView tvXingzhengChuFaDeZhongLei;

  @NonNull
  public final AppTextView tvXingzhengChuFaZhiFaDiYuFanWei;

  @NonNull
  public final AppTextView tvZhuTiFenLei;

  /**
   * Private, so only bind can create a binding, and only after every argument has been found in
   * the layout.
   */
  private LayoutAdministrativePenaltiesAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etDangShiRenMingCheng, @NonNull AppEditText etFaMoZongJinEEnd,
      @NonNull AppEditText etFaMoZongJinEStart, @NonNull AppEditText etTongYiSheHuiXinYongDaiMa,
      @NonNull AppEditText etXingzhengChuFaWenHao, @NonNull AppEditText etXingzhengChuFaYiJu,
      @NonNull AppTextView tvChuFaJiGuanDeZhiFaJiBei,
      @NonNull AppTextView tvXingZhengChuFaDateEnd,
      @NonNull AppTextView tvXingZhengChuFaDateStart,
      @NonNull AppTextView tvXingZhengChuFaDuiXiang,
      @NonNull AppTextView tvXingzhengChuFaDeShiShiJiGuan,
      @NonNull AppTextView tvXingzhengChuFaDeZhongLei,
      @NonNull AppTextView tvXingzhengChuFaZhiFaDiYuFanWei, @NonNull AppTextView tvZhuTiFenLei) {
    this.rootView = rootView;
    this.etDangShiRenMingCheng = etDangShiRenMingCheng;
    this.etFaMoZongJinEEnd = etFaMoZongJinEEnd;
    this.etFaMoZongJinEStart = etFaMoZongJinEStart;
    this.etTongYiSheHuiXinYongDaiMa = etTongYiSheHuiXinYongDaiMa;
    this.etXingzhengChuFaWenHao = etXingzhengChuFaWenHao;
    this.etXingzhengChuFaYiJu = etXingzhengChuFaYiJu;
    this.tvChuFaJiGuanDeZhiFaJiBei = tvChuFaJiGuanDeZhiFaJiBei;
    this.tvXingZhengChuFaDateEnd = tvXingZhengChuFaDateEnd;
    this.tvXingZhengChuFaDateStart = tvXingZhengChuFaDateStart;
    this.tvXingZhengChuFaDuiXiang = tvXingZhengChuFaDuiXiang;
    this.tvXingzhengChuFaDeShiShiJiGuan = tvXingzhengChuFaDeShiShiJiGuan;
    this.tvXingzhengChuFaDeZhongLei = tvXingzhengChuFaDeZhongLei;
    this.tvXingzhengChuFaZhiFaDiYuFanWei = tvXingzhengChuFaZhiFaDiYuFanWei;
    this.tvZhuTiFenLei = tvZhuTiFenLei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdministrativePenaltiesAdvanceSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdministrativePenaltiesAdvanceSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params
    // and returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_administrative_penalties_advance_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is attached before bind runs, which does not affect the
    // lookups because they search below the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdministrativePenaltiesAdvanceSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup jumps out of this labelled block, skipping construction. The shared id
    // variable then tells the error path which view was missing.
    missingId: {
      // Lookups follow this fixed order and stop at the first view that is absent. For example, if
      // et_xingzheng_chu_fa_wen_hao is missing, the four lookups before it succeed, id stays at
      // that resource, and the remaining nine views are never looked up.
      id = R.id.et_dang_shi_ren_ming_cheng;
      AppEditText etDangShiRenMingCheng = ViewBindings.findChildViewById(rootView, id);
      if (etDangShiRenMingCheng == null) {
        break missingId;
      }

      id = R.id.et_fa_mo_zong_jin_e_end;
      AppEditText etFaMoZongJinEEnd = ViewBindings.findChildViewById(rootView, id);
      if (etFaMoZongJinEEnd == null) {
        break missingId;
      }

      id = R.id.et_fa_mo_zong_jin_e_start;
      AppEditText etFaMoZongJinEStart = ViewBindings.findChildViewById(rootView, id);
      if (etFaMoZongJinEStart == null) {
        break missingId;
      }

      id = R.id.et_tong_yi_she_hui_xin_yong_dai_ma;
      AppEditText etTongYiSheHuiXinYongDaiMa = ViewBindings.findChildViewById(rootView, id);
      if (etTongYiSheHuiXinYongDaiMa == null) {
        break missingId;
      }

      id = R.id.et_xingzheng_chu_fa_wen_hao;
      AppEditText etXingzhengChuFaWenHao = ViewBindings.findChildViewById(rootView, id);
      if (etXingzhengChuFaWenHao == null) {
        break missingId;
      }

      id = R.id.et_xingzheng_chu_fa_yi_ju;
      AppEditText etXingzhengChuFaYiJu = ViewBindings.findChildViewById(rootView, id);
      if (etXingzhengChuFaYiJu == null) {
        break missingId;
      }

      id = R.id.tv_chu_fa_ji_guan_de_zhi_fa_ji_bei;
      AppTextView tvChuFaJiGuanDeZhiFaJiBei = ViewBindings.findChildViewById(rootView, id);
      if (tvChuFaJiGuanDeZhiFaJiBei == null) {
        break missingId;
      }

      id = R.id.tv_xing_zheng_chu_fa_date_end;
      AppTextView tvXingZhengChuFaDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvXingZhengChuFaDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_xing_zheng_chu_fa_date_start;
      AppTextView tvXingZhengChuFaDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvXingZhengChuFaDateStart == null) {
        break missingId;
      }

      // This resource id keeps a capital Z in its spelling, so the layout must declare the id with
      // exactly that casing. The field name is spelled independently and does not need to match.
      id = R.id.tv_xing_Zheng_chu_fa_dui_xiang;
      AppTextView tvXingZhengChuFaDuiXiang = ViewBindings.findChildViewById(rootView, id);
      if (tvXingZhengChuFaDuiXiang == null) {
        break missingId;
      }

      id = R.id.tv_xingzheng_chu_fa_de_shi_shi_ji_guan;
      AppTextView tvXingzhengChuFaDeShiShiJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvXingzhengChuFaDeShiShiJiGuan == null) {
        break missingId;
      }

      id = R.id.tv_xingzheng_chu_fa_de_zhong_lei;
      AppTextView tvXingzhengChuFaDeZhongLei = ViewBindings.findChildViewById(rootView, id);
      if (tvXingzhengChuFaDeZhongLei == null) {
        break missingId;
      }

      id = R.id.tv_xingzheng_chu_fa_zhi_fa_di_yu_fan_wei;
      AppTextView tvXingzhengChuFaZhiFaDiYuFanWei = ViewBindings.findChildViewById(rootView, id);
      if (tvXingzhengChuFaZhiFaDiYuFanWei == null) {
        break missingId;
      }

      id = R.id.tv_zhu_ti_fen_lei;
      AppTextView tvZhuTiFenLei = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuTiFenLei == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new LayoutAdministrativePenaltiesAdvanceSearchBinding((LinearLayout) rootView,
          etDangShiRenMingCheng, etFaMoZongJinEEnd, etFaMoZongJinEStart, etTongYiSheHuiXinYongDaiMa,
          etXingzhengChuFaWenHao, etXingzhengChuFaYiJu, tvChuFaJiGuanDeZhiFaJiBei,
          tvXingZhengChuFaDateEnd, tvXingZhengChuFaDateStart, tvXingZhengChuFaDuiXiang,
          tvXingzhengChuFaDeShiShiJiGuan, tvXingzhengChuFaDeZhongLei,
          tvXingzhengChuFaZhiFaDiYuFanWei, tvZhuTiFenLei);
    }
    // Turns the numeric id into its full package:type/entry name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails during binding instead of later, when a null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
