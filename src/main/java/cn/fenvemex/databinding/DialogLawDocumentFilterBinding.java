/*
 * Wraps the dialog_law_document_filter layout in typed fields for its RoundLinearLayout root, two
 * ChipGroup children and two FilterItemView children. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id and builds the instance only when all
 * four are found; otherwise it throws.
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
import com.google.android.material.chip.ChipGroup;

public final class DialogLawDocumentFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgDocStyle;

  @NonNull
  public final ChipGroup cgShiXiaoXing;

  @NonNull
  public final FilterItemView filterGongBuJiGuan;

  @NonNull
  public final FilterItemView filterWenShuLeiBie;

  private DialogLawDocumentFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgDocStyle, @NonNull ChipGroup cgShiXiaoXing,
      @NonNull FilterItemView filterGongBuJiGuan, @NonNull FilterItemView filterWenShuLeiBie) {
    this.rootView = rootView;
    this.cgDocStyle = cgDocStyle;
    this.cgShiXiaoXing = cgShiXiaoXing;
    this.filterGongBuJiGuan = filterGongBuJiGuan;
    this.filterWenShuLeiBie = filterWenShuLeiBie;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLawDocumentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLawDocumentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params and the addView below does
    // the attaching. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_law_document_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLawDocumentFilterBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this block leaves it naming the first missing
    // view. For example, if cg_shi_xiao_xing is absent, the two FilterItemView lookups never run
    // and the message names cg_shi_xiao_xing.
    missingId: {
      id = R.id.cg_doc_style;
      ChipGroup cgDocStyle = ViewBindings.findChildViewById(rootView, id);
      if (cgDocStyle == null) {
        break missingId;
      }

      id = R.id.cg_shi_xiao_xing;
      ChipGroup cgShiXiaoXing = ViewBindings.findChildViewById(rootView, id);
      if (cgShiXiaoXing == null) {
        break missingId;
      }

      id = R.id.filter_gong_bu_ji_guan;
      FilterItemView filterGongBuJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (filterGongBuJiGuan == null) {
        break missingId;
      }

      id = R.id.filter_wen_shu_lei_bie;
      FilterItemView filterWenShuLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (filterWenShuLeiBie == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast throws ClassCastException if
      // the root is not a RoundLinearLayout.
      return new DialogLawDocumentFilterBinding((RoundLinearLayout) rootView, cgDocStyle,
          cgShiXiaoXing, filterGongBuJiGuan, filterWenShuLeiBie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
