/*
 * Maps the dialog_law_viewpoint_filter layout onto typed fields: one ChipGroup, three
 * FilterItemView children, one AppTextView and the RoundLinearLayout root. The inflate overloads
 * produce a root view and delegate to bind. bind resolves every child by id before construction,
 * so an instance exists only when the layout contains all five. A missing child ends in
 * NullPointerException and a root of another type in ClassCastException.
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

public final class DialogLawViewpointFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgGuanDianLeiXing;

  @NonNull
  public final FilterItemView filterFaXueFenLei;

  @NonNull
  public final FilterItemView filterSource;

  @NonNull
  public final FilterItemView filterYears;

  @NonNull
  public final AppTextView tvGuanDianLeiXingLabel;

  private DialogLawViewpointFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgGuanDianLeiXing, @NonNull FilterItemView filterFaXueFenLei,
      @NonNull FilterItemView filterSource, @NonNull FilterItemView filterYears,
      @NonNull AppTextView tvGuanDianLeiXingLabel) {
    this.rootView = rootView;
    this.cgGuanDianLeiXing = cgGuanDianLeiXing;
    this.filterFaXueFenLei = filterFaXueFenLei;
    this.filterSource = filterSource;
    this.filterYears = filterYears;
    this.tvGuanDianLeiXingLabel = tvGuanDianLeiXingLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLawViewpointFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent. The caller receives an unattached root and
    // must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLawViewpointFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attachment under this method's control. When
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_law_viewpoint_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLawViewpointFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips construction and leaves id holding the id that
    // failed. For example, if filter_source is missing, filter_years and tv_GuanDianLeiXing_label
    // are never looked up, and the message names filter_source.
    missingId: {
      id = R.id.cg_guan_dian_lei_xing;
      ChipGroup cgGuanDianLeiXing = ViewBindings.findChildViewById(rootView, id);
      if (cgGuanDianLeiXing == null) {
        break missingId;
      }

      id = R.id.filter_fa_xue_fen_lei;
      FilterItemView filterFaXueFenLei = ViewBindings.findChildViewById(rootView, id);
      if (filterFaXueFenLei == null) {
        break missingId;
      }

      id = R.id.filter_source;
      FilterItemView filterSource = ViewBindings.findChildViewById(rootView, id);
      if (filterSource == null) {
        break missingId;
      }

      id = R.id.filter_years;
      FilterItemView filterYears = ViewBindings.findChildViewById(rootView, id);
      if (filterYears == null) {
        break missingId;
      }

      id = R.id.tv_GuanDianLeiXing_label;
      AppTextView tvGuanDianLeiXingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGuanDianLeiXingLabel == null) {
        break missingId;
      }

      // This line only runs after all five lookups returned non-null views. The root is cast to
      // RoundLinearLayout to match getRoot's return type.
      return new DialogLawViewpointFilterBinding((RoundLinearLayout) rootView, cgGuanDianLeiXing,
          filterFaXueFenLei, filterSource, filterYears, tvGuanDianLeiXingLabel);
    }
    // getResourceName renders the failing id as package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
