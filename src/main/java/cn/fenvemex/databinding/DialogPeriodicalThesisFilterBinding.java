/*
 * Binds the periodical-thesis filter dialog layout. The inflate overloads load
 * R.layout.dialog_periodical_thesis_filter and pass its root to bind. bind finds one chip group,
 * five filter items and one label under that root and keeps them in final public fields. The
 * constructor is private and is called only from bind, after every lookup has succeeded, so no
 * field of a returned binding is null. Callers use the fields for the widgets and getRoot for the
 * top-level view.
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

public final class DialogPeriodicalThesisFilterBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to RoundLinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgQiKan;

  @NonNull
  public final FilterItemView filterGuanJianCi;

  @NonNull
  public final FilterItemView filterNianFen;

  @NonNull
  public final FilterItemView filterQiKanName;

  @NonNull
  public final FilterItemView filterXueKeFenLei;

  @NonNull
  public final FilterItemView filterZuoZhe;

  @NonNull
  public final AppTextView tvQiKanLabel;

  private DialogPeriodicalThesisFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgQiKan, @NonNull FilterItemView filterGuanJianCi,
      @NonNull FilterItemView filterNianFen, @NonNull FilterItemView filterQiKanName,
      @NonNull FilterItemView filterXueKeFenLei, @NonNull FilterItemView filterZuoZhe,
      @NonNull AppTextView tvQiKanLabel) {
    this.rootView = rootView;
    this.cgQiKan = cgQiKan;
    this.filterGuanJianCi = filterGuanJianCi;
    this.filterNianFen = filterNianFen;
    this.filterQiKanName = filterQiKanName;
    this.filterXueKeFenLei = filterXueKeFenLei;
    this.filterZuoZhe = filterZuoZhe;
    this.tvQiKanLabel = tvQiKanLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and has no layout
   * params from a container.
   */
  @NonNull
  public static DialogPeriodicalThesisFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPeriodicalThesisFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false, so LayoutInflater can build layout params
    // for the root from it. Attaching is then done separately by addView, only when asked.
    View root = inflater.inflate(R.layout.dialog_periodical_thesis_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPeriodicalThesisFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so when a lookup returns null and the break leaves
    // this block, id still names that view. Example: if cg_qi_kan and filter_guan_jian_ci are
    // found but filter_nian_fen is not, the block exits at the third lookup with id equal to
    // R.id.filter_nian_fen. The three later ids are never checked.
    missingId: {
      id = R.id.cg_qi_kan;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null instead of throwing when no view has the id.
      ChipGroup cgQiKan = ViewBindings.findChildViewById(rootView, id);
      if (cgQiKan == null) {
        break missingId;
      }

      id = R.id.filter_guan_jian_ci;
      FilterItemView filterGuanJianCi = ViewBindings.findChildViewById(rootView, id);
      if (filterGuanJianCi == null) {
        break missingId;
      }

      id = R.id.filter_nian_fen;
      FilterItemView filterNianFen = ViewBindings.findChildViewById(rootView, id);
      if (filterNianFen == null) {
        break missingId;
      }

      id = R.id.filter_qi_kan_name;
      FilterItemView filterQiKanName = ViewBindings.findChildViewById(rootView, id);
      if (filterQiKanName == null) {
        break missingId;
      }

      id = R.id.filter_xue_ke_fen_lei;
      FilterItemView filterXueKeFenLei = ViewBindings.findChildViewById(rootView, id);
      if (filterXueKeFenLei == null) {
        break missingId;
      }

      id = R.id.filter_zuo_zhe;
      FilterItemView filterZuoZhe = ViewBindings.findChildViewById(rootView, id);
      if (filterZuoZhe == null) {
        break missingId;
      }

      id = R.id.tv_qi_kan_label;
      AppTextView tvQiKanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQiKanLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a RoundLinearLayout.
      return new DialogPeriodicalThesisFilterBinding((RoundLinearLayout) rootView, cgQiKan,
          filterGuanJianCi, filterNianFen, filterQiKanName, filterXueKeFenLei, filterZuoZhe,
          tvQiKanLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:id/name" form, so the exception names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
