/*
 * Binds dialog_internationality_filter, exposing three FilterItemView fields beneath a
 * RoundLinearLayout root. Callers inflate through either overload, which hands the new tree to
 * bind. bind resolves the three ids one after another and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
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
import cn.fenvemex.view.widget.FilterItemView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogInternationalityFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final FilterItemView filterDiYueFang;

  @NonNull
  public final FilterItemView filterTiaoYueLeiBie;

  @NonNull
  public final FilterItemView filterTiaoYueLingYu;

  /**
   * Private, so every instance comes from bind with three views already resolved.
   */
  private DialogInternationalityFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull FilterItemView filterDiYueFang, @NonNull FilterItemView filterTiaoYueLeiBie,
      @NonNull FilterItemView filterTiaoYueLingYu) {
    this.rootView = rootView;
    this.filterDiYueFang = filterDiYueFang;
    this.filterTiaoYueLeiBie = filterTiaoYueLeiBie;
    this.filterTiaoYueLingYu = filterTiaoYueLingYu;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static DialogInternationalityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternationalityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_internationality_filter, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternationalityFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The lookup order is filter_di_yue_fang, filter_tiao_yue_lei_bie, then
    // filter_tiao_yue_ling_yu; if the first and last are both missing, only filter_di_yue_fang
    // appears in the message.
    missingId: {
      id = R.id.filter_di_yue_fang;
      FilterItemView filterDiYueFang = ViewBindings.findChildViewById(rootView, id);
      if (filterDiYueFang == null) {
        break missingId;
      }

      id = R.id.filter_tiao_yue_lei_bie;
      FilterItemView filterTiaoYueLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (filterTiaoYueLeiBie == null) {
        break missingId;
      }

      id = R.id.filter_tiao_yue_ling_yu;
      FilterItemView filterTiaoYueLingYu = ViewBindings.findChildViewById(rootView, id);
      if (filterTiaoYueLingYu == null) {
        break missingId;
      }

      // Assumes the root element is a RoundLinearLayout; otherwise a ClassCastException is thrown
      // here.
      return new DialogInternationalityFilterBinding((RoundLinearLayout) rootView, filterDiYueFang,
          filterTiaoYueLeiBie, filterTiaoYueLingYu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
