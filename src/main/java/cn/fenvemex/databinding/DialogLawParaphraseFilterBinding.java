/*
 * Holds typed references into the dialog_law_paraphrase_filter layout: a RoundLinearLayout root,
 * two ChipGroup fields, two FilterItemView fields and one AppTextView. Callers either inflate the
 * layout through inflate or wrap a root they already have through bind. Both paths meet in bind,
 * which needs all five children under the root and throws NullPointerException naming the first
 * one it cannot find. Each field is final, set once by the private constructor.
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

public final class DialogLawParaphraseFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgFaTiaoShiYi;

  @NonNull
  public final ChipGroup cgShiXiaoXing;

  @NonNull
  public final FilterItemView filterDingZhiJiGuan;

  @NonNull
  public final FilterItemView filterZhuTiFenLei;

  @NonNull
  public final AppTextView tvFaTiaoShiYiLabel;

  private DialogLawParaphraseFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgFaTiaoShiYi, @NonNull ChipGroup cgShiXiaoXing,
      @NonNull FilterItemView filterDingZhiJiGuan, @NonNull FilterItemView filterZhuTiFenLei,
      @NonNull AppTextView tvFaTiaoShiYiLabel) {
    this.rootView = rootView;
    this.cgFaTiaoShiYi = cgFaTiaoShiYi;
    this.cgShiXiaoXing = cgShiXiaoXing;
    this.filterDingZhiJiGuan = filterDingZhiJiGuan;
    this.filterZhuTiFenLei = filterZhuTiFenLei;
    this.tvFaTiaoShiYiLabel = tvFaTiaoShiYiLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLawParaphraseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLawParaphraseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params. If attachToParent is
    // true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.dialog_law_paraphrase_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLawParaphraseFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if all pass up to
    // tv_fa_tiao_shi_yi_label and that one fails, id equals R.id.tv_fa_tiao_shi_yi_label when the
    // block exits.
    missingId: {
      id = R.id.cg_fa_tiao_shi_yi;
      ChipGroup cgFaTiaoShiYi = ViewBindings.findChildViewById(rootView, id);
      if (cgFaTiaoShiYi == null) {
        break missingId;
      }

      id = R.id.cg_shi_xiao_xing;
      ChipGroup cgShiXiaoXing = ViewBindings.findChildViewById(rootView, id);
      if (cgShiXiaoXing == null) {
        break missingId;
      }

      id = R.id.filter_ding_zhi_ji_guan;
      FilterItemView filterDingZhiJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (filterDingZhiJiGuan == null) {
        break missingId;
      }

      id = R.id.filter_zhu_ti_fen_lei;
      FilterItemView filterZhuTiFenLei = ViewBindings.findChildViewById(rootView, id);
      if (filterZhuTiFenLei == null) {
        break missingId;
      }

      id = R.id.tv_fa_tiao_shi_yi_label;
      AppTextView tvFaTiaoShiYiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFaTiaoShiYiLabel == null) {
        break missingId;
      }

      // The unchecked cast means bind accepts any View but fails with ClassCastException unless
      // the root is a RoundLinearLayout.
      return new DialogLawParaphraseFilterBinding((RoundLinearLayout) rootView, cgFaTiaoShiYi,
          cgShiXiaoXing, filterDingZhiJiGuan, filterZhuTiFenLei, tvFaTiaoShiYiLabel);
    }
    // The numeric id is converted to its full resource name so the exception message identifies
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
