/*
 * Binds the dialog_adjudge_rule_filter layout: a RoundLinearLayout root with one ChipGroup, four
 * FilterItemView rows and one AppTextView label. bind looks up these six children by id in a fixed
 * order and stops at the first that is absent, so a constructed instance always has every field
 * set. The class only holds references: it adds no chips and sets no listeners, leaving all filter
 * behaviour to the code that receives the binding.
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

public final class DialogAdjudgeRuleFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot(); no public field aliases it in this binding.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgAdjudgeRule;

  @NonNull
  public final FilterItemView filterAnYou;

  @NonNull
  public final FilterItemView filterCaiPanJieGuo;

  @NonNull
  public final FilterItemView filterShenLiChengXu;

  @NonNull
  public final FilterItemView filterXingFa;

  @NonNull
  public final AppTextView tvAdjudgeRuleLabel;

  private DialogAdjudgeRuleFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgAdjudgeRule, @NonNull FilterItemView filterAnYou,
      @NonNull FilterItemView filterCaiPanJieGuo, @NonNull FilterItemView filterShenLiChengXu,
      @NonNull FilterItemView filterXingFa, @NonNull AppTextView tvAdjudgeRuleLabel) {
    this.rootView = rootView;
    this.cgAdjudgeRule = cgAdjudgeRule;
    this.filterAnYou = filterAnYou;
    this.filterCaiPanJieGuo = filterCaiPanJieGuo;
    this.filterShenLiChengXu = filterShenLiChengXu;
    this.filterXingFa = filterXingFa;
    this.tvAdjudgeRuleLabel = tvAdjudgeRuleLabel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjudgeRuleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjudgeRuleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create LayoutParams of its type. attachToRoot
    // stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_adjudge_rule_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjudgeRuleFilterBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cg_adjudge_rule;
      // If a view with id cg_adjudge_rule exists but is not a ChipGroup, this assignment throws
      // ClassCastException instead of taking the missing-id branch.
      ChipGroup cgAdjudgeRule = ViewBindings.findChildViewById(rootView, id);
      if (cgAdjudgeRule == null) {
        break missingId;
      }

      id = R.id.filter_an_you;
      FilterItemView filterAnYou = ViewBindings.findChildViewById(rootView, id);
      if (filterAnYou == null) {
        break missingId;
      }

      id = R.id.filter_cai_pan_jie_guo;
      FilterItemView filterCaiPanJieGuo = ViewBindings.findChildViewById(rootView, id);
      if (filterCaiPanJieGuo == null) {
        break missingId;
      }

      id = R.id.filter_shen_li_cheng_xu;
      FilterItemView filterShenLiChengXu = ViewBindings.findChildViewById(rootView, id);
      if (filterShenLiChengXu == null) {
        break missingId;
      }

      id = R.id.filter_xing_fa;
      FilterItemView filterXingFa = ViewBindings.findChildViewById(rootView, id);
      if (filterXingFa == null) {
        break missingId;
      }

      id = R.id.tv_adjudge_rule_label;
      AppTextView tvAdjudgeRuleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjudgeRuleLabel == null) {
        break missingId;
      }

      // The root cast happens here, after all six lookups, so a missing child is reported before a
      // root of the wrong type.
      return new DialogAdjudgeRuleFilterBinding((RoundLinearLayout) rootView, cgAdjudgeRule,
          filterAnYou, filterCaiPanJieGuo, filterShenLiChengXu, filterXingFa, tvAdjudgeRuleLabel);
    }
    // Example: if only filter_shen_li_cheng_xu is absent, the break after its lookup leaves id at
    // R.id.filter_shen_li_cheng_xu, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
