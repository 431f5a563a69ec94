/*
 * Binds the dialog_country_law_filter layout to a holder with a ChipGroup cg_shixiao, its label
 * v_shixiao_label, and three FilterItemView fields filter_ding_zhi_ji_guan, filter_xiao_li_deng_ji
 * and filter_zhu_ti_fen_lei, all under a RoundLinearLayout root. inflate produces the tree and
 * defers to bind. bind resolves the five children one by one and returns the holder only when
 * every one is present. Callers then work with these fields rather than searching the tree
 * themselves.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.FilterItemView;

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.chip.ChipGroup;

public final class DialogCountryLawFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgShixiao;

  @NonNull
  public final FilterItemView filterDingZhiJiGuan;

  @NonNull
  public final FilterItemView filterXiaoLiDengJi;

  @NonNull
  public final FilterItemView filterZhuTiFenLei;

  @NonNull
  public final AppTextView vShixiaoLabel;

  private DialogCountryLawFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgShixiao, @NonNull FilterItemView filterDingZhiJiGuan,
      @NonNull FilterItemView filterXiaoLiDengJi, @NonNull FilterItemView filterZhuTiFenLei,
      @NonNull AppTextView vShixiaoLabel) {
    this.rootView = rootView;
    this.cgShixiao = cgShixiao;
    this.filterDingZhiJiGuan = filterDingZhiJiGuan;
    this.filterXiaoLiDengJi = filterXiaoLiDengJi;
    this.filterZhuTiFenLei = filterZhuTiFenLei;
    this.vShixiaoLabel = vShixiaoLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryLawFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryLawFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null and attachToParent false, as the one-argument inflate passes, the layout is
    // built standalone. Layout attributes on its root need a parent to take effect.
    View root = inflater.inflate(R.layout.dialog_country_law_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryLawFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared: cg_shixiao, then the three filters, then
    // v_shixiao_label. If both filter_xiao_li_deng_ji and v_shixiao_label are absent, the
    // exception names filter_xiao_li_deng_ji, because the block is left at the first failure.
    missingId: {
      id = R.id.cg_shixiao;
      ChipGroup cgShixiao = ViewBindings.findChildViewById(rootView, id);
      if (cgShixiao == null) {
        break missingId;
      }

      id = R.id.filter_ding_zhi_ji_guan;
      FilterItemView filterDingZhiJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (filterDingZhiJiGuan == null) {
        break missingId;
      }

      id = R.id.filter_xiao_li_deng_ji;
      FilterItemView filterXiaoLiDengJi = ViewBindings.findChildViewById(rootView, id);
      if (filterXiaoLiDengJi == null) {
        break missingId;
      }

      id = R.id.filter_zhu_ti_fen_lei;
      FilterItemView filterZhuTiFenLei = ViewBindings.findChildViewById(rootView, id);
      if (filterZhuTiFenLei == null) {
        break missingId;
      }

      id = R.id.v_shixiao_label;
      AppTextView vShixiaoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vShixiaoLabel == null) {
        break missingId;
      }

      return new DialogCountryLawFilterBinding((RoundLinearLayout) rootView, cgShixiao,
          filterDingZhiJiGuan, filterXiaoLiDengJi, filterZhuTiFenLei, vShixiaoLabel);
    }
    // Reached only by a break; the success path returns inside the block, so code here handles
    // only the missing-view case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
