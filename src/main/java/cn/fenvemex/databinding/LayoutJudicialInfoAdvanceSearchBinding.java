/*
 * Binds layout_judicial_info_advance_search, a LinearLayout root with three required AppTextView
 * children: a start and end pair, plus tvGongBuJiGuan. Both inflate overloads build the view tree
 * and pass it to bind. bind finds the children by id one after another, then either constructs the
 * binding or throws naming the first id not found.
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
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutJudicialInfoAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and looked up before tvGongBuDateStart; the binding only holds the two views and
   * places no rule on their contents.
   */
  @NonNull
  public final AppTextView tvGongBuDateEnd;

  @NonNull
  public final AppTextView tvGongBuDateStart;

  @NonNull
  public final AppTextView tvGongBuJiGuan;

  private LayoutJudicialInfoAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvGongBuDateEnd, @NonNull AppTextView tvGongBuDateStart,
      @NonNull AppTextView tvGongBuJiGuan) {
    this.rootView = rootView;
    this.tvGongBuDateEnd = tvGongBuDateEnd;
    this.tvGongBuDateStart = tvGongBuDateStart;
    this.tvGongBuJiGuan = tvGongBuJiGuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJudicialInfoAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJudicialInfoAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the returned root is
    // what gets bound. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_judicial_info_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJudicialInfoAdvanceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups decides the message: if end and start are both missing,
      // tv_gong_bu_date_end is the one reported.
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

      id = R.id.tv_gong_bu_ji_guan;
      AppTextView tvGongBuJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvGongBuJiGuan == null) {
        break missingId;
      }

      return new LayoutJudicialInfoAdvanceSearchBinding((LinearLayout) rootView, tvGongBuDateEnd,
          tvGongBuDateStart, tvGongBuJiGuan);
    }
    // Example: end and start are found but tv_gong_bu_ji_guan is absent, so id holds that id and
    // the message ends with its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
