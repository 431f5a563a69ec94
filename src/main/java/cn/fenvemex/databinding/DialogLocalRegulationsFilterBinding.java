/*
 * Exposes the dialog_local_regulations_filter layout as typed fields: a ChipGroup, two
 * FilterItemView children, an AppTextView and the RoundLinearLayout root. Both inflate overloads
 * end in bind, which finds each child by id in a fixed order. An instance is built only when all
 * four children are present; otherwise bind throws NullPointerException with the name of the first
 * absent id.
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

public final class DialogLocalRegulationsFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgShixiao;

  @NonNull
  public final FilterItemView filterDingZhiJiGuan;

  @NonNull
  public final FilterItemView filterZhuTiFenLei;

  @NonNull
  public final AppTextView vShixiaoLabel;

  private DialogLocalRegulationsFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgShixiao, @NonNull FilterItemView filterDingZhiJiGuan,
      @NonNull FilterItemView filterZhuTiFenLei, @NonNull AppTextView vShixiaoLabel) {
    this.rootView = rootView;
    this.cgShixiao = cgShixiao;
    this.filterDingZhiJiGuan = filterDingZhiJiGuan;
    this.filterZhuTiFenLei = filterZhuTiFenLei;
    this.vShixiaoLabel = vShixiaoLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalRegulationsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalRegulationsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. parent is used for layout params, and addView
    // attaches only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_local_regulations_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalRegulationsFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it is the id that came back null. For
    // example, if filter_zhu_ti_fen_lei is missing, the v_shixiao_label lookup is skipped and the
    // error names filter_zhu_ti_fen_lei.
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

      // Construction happens only after every lookup succeeded. A root of any type other than
      // RoundLinearLayout makes the cast throw.
      return new DialogLocalRegulationsFilterBinding((RoundLinearLayout) rootView, cgShixiao,
          filterDingZhiJiGuan, filterZhuTiFenLei, vShixiaoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
