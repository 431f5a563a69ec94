/*
 * Binds the layout_tian_tong_advance_search layout: a LinearLayout root holding six AppEditText
 * inputs and one AppTextView. Either inflate overload creates the tree without attaching it, adds
 * it to the parent by hand when attachToParent is true, and calls bind. bind looks up the seven
 * children one after another and builds the binding only when every one is present, so callers may
 * use each public field without a null check.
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

public final class LayoutTianTongAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etAnLiSuoYin;

  @NonNull
  public final AppEditText etAnQingJianJie;

  @NonNull
  public final AppEditText etBiaoQian;

  @NonNull
  public final AppEditText etFaYuanRenWei;

  @NonNull
  public final AppEditText etTianTongMaMuLu;

  @NonNull
  public final AppEditText etWuShiYaoDian;

  @NonNull
  public final AppTextView tvAnLiLaiYuan;

  private LayoutTianTongAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etAnLiSuoYin, @NonNull AppEditText etAnQingJianJie,
      @NonNull AppEditText etBiaoQian, @NonNull AppEditText etFaYuanRenWei,
      @NonNull AppEditText etTianTongMaMuLu, @NonNull AppEditText etWuShiYaoDian,
      @NonNull AppTextView tvAnLiLaiYuan) {
    this.rootView = rootView;
    this.etAnLiSuoYin = etAnLiSuoYin;
    this.etAnQingJianJie = etAnQingJianJie;
    this.etBiaoQian = etBiaoQian;
    this.etFaYuanRenWei = etFaYuanRenWei;
    this.etTianTongMaMuLu = etTianTongMaMuLu;
    this.etWuShiYaoDian = etWuShiYaoDian;
    this.tvAnLiLaiYuan = tvAnLiLaiYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTianTongAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTianTongAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent, while
    // attachment stays under the flag below.
    final View root = inflater.inflate(R.layout.layout_tian_tong_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTianTongAdvanceSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor. id always
    // holds the id tried last, so the message below names exactly the missing view.
    missingId: {
      id = R.id.et_an_li_suo_yin;
      AppEditText etAnLiSuoYin = ViewBindings.findChildViewById(rootView, id);
      if (etAnLiSuoYin == null) {
        break missingId;
      }

      id = R.id.et_an_qing_jian_jie;
      AppEditText etAnQingJianJie = ViewBindings.findChildViewById(rootView, id);
      if (etAnQingJianJie == null) {
        break missingId;
      }

      id = R.id.et_biao_qian;
      AppEditText etBiaoQian = ViewBindings.findChildViewById(rootView, id);
      if (etBiaoQian == null) {
        break missingId;
      }

      id = R.id.et_fa_yuan_ren_wei;
      AppEditText etFaYuanRenWei = ViewBindings.findChildViewById(rootView, id);
      if (etFaYuanRenWei == null) {
        break missingId;
      }

      // For example, if the first four inputs are found but et_tian_tong_ma_mu_lu is not, id is
      // R.id.et_tian_tong_ma_mu_lu at the break and the two later lookups are skipped.
      id = R.id.et_tian_tong_ma_mu_lu;
      AppEditText etTianTongMaMuLu = ViewBindings.findChildViewById(rootView, id);
      if (etTianTongMaMuLu == null) {
        break missingId;
      }

      id = R.id.et_wu_shi_yao_dian;
      AppEditText etWuShiYaoDian = ViewBindings.findChildViewById(rootView, id);
      if (etWuShiYaoDian == null) {
        break missingId;
      }

      id = R.id.tv_an_li_lai_yuan;
      AppTextView tvAnLiLaiYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvAnLiLaiYuan == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a missing child is reported before a
      // wrong root type, which would throw ClassCastException.
      return new LayoutTianTongAdvanceSearchBinding((LinearLayout) rootView, etAnLiSuoYin,
          etAnQingJianJie, etBiaoQian, etFaYuanRenWei, etTianTongMaMuLu, etWuShiYaoDian,
          tvAnLiLaiYuan);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
