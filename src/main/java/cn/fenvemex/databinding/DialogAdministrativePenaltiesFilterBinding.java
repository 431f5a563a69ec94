/*
 * Binds dialog_administrative_penalties_filter, a RoundLinearLayout root with two ChipGroups and
 * six FilterItemView rows. inflate creates the tree and hands its root to bind, which resolves the
 * eight children one by one and throws on the first that is missing, so callers get either every
 * field or none. Nothing here configures the views; the binding only carries references for the
 * code that uses it.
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

public final class DialogAdministrativePenaltiesFilterBinding implements ViewBinding {
  /**
   * The only reference to the root, read through getRoot().
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgLevel;

  @NonNull
  public final ChipGroup cgTarget;

  @NonNull
  public final FilterItemView filterAdminOrg;

  @NonNull
  public final FilterItemView filterAmount;

  @NonNull
  public final FilterItemView filterArea;

  @NonNull
  public final FilterItemView filterCategory;

  @NonNull
  public final FilterItemView filterDate;

  @NonNull
  public final FilterItemView filterSubjectTree;

  private DialogAdministrativePenaltiesFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgLevel, @NonNull ChipGroup cgTarget, @NonNull FilterItemView filterAdminOrg,
      @NonNull FilterItemView filterAmount, @NonNull FilterItemView filterArea,
      @NonNull FilterItemView filterCategory, @NonNull FilterItemView filterDate,
      @NonNull FilterItemView filterSubjectTree) {
    this.rootView = rootView;
    this.cgLevel = cgLevel;
    this.cgTarget = cgTarget;
    this.filterAdminOrg = filterAdminOrg;
    this.filterAmount = filterAmount;
    this.filterArea = filterArea;
    this.filterCategory = filterCategory;
    this.filterDate = filterDate;
    this.filterSubjectTree = filterSubjectTree;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdministrativePenaltiesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes when creating it, so
    // sizing falls to whatever later adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdministrativePenaltiesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching is a separate addView below, so the same path
    // returns the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_administrative_penalties_filter, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdministrativePenaltiesFilterBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cg_level;
      // Lookups run in this order: cg_level, cg_target, then the six filter_ ids. The first null
      // decides which id the exception names.
      ChipGroup cgLevel = ViewBindings.findChildViewById(rootView, id);
      if (cgLevel == null) {
        break missingId;
      }

      id = R.id.cg_target;
      ChipGroup cgTarget = ViewBindings.findChildViewById(rootView, id);
      if (cgTarget == null) {
        break missingId;
      }

      id = R.id.filter_admin_org;
      FilterItemView filterAdminOrg = ViewBindings.findChildViewById(rootView, id);
      if (filterAdminOrg == null) {
        break missingId;
      }

      id = R.id.filter_amount;
      FilterItemView filterAmount = ViewBindings.findChildViewById(rootView, id);
      if (filterAmount == null) {
        break missingId;
      }

      id = R.id.filter_area;
      FilterItemView filterArea = ViewBindings.findChildViewById(rootView, id);
      if (filterArea == null) {
        break missingId;
      }

      id = R.id.filter_category;
      FilterItemView filterCategory = ViewBindings.findChildViewById(rootView, id);
      if (filterCategory == null) {
        break missingId;
      }

      id = R.id.filter_date;
      FilterItemView filterDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.filter_subject_tree;
      FilterItemView filterSubjectTree = ViewBindings.findChildViewById(rootView, id);
      if (filterSubjectTree == null) {
        break missingId;
      }

      // For example, with seven children found and filter_date missing, execution never gets here:
      // the break after the filter_date lookup jumps past this return with id set to
      // R.id.filter_date.
      return new DialogAdministrativePenaltiesFilterBinding((RoundLinearLayout) rootView, cgLevel,
          cgTarget, filterAdminOrg, filterAmount, filterArea, filterCategory, filterDate,
          filterSubjectTree);
    }
    // getResourceName turns the id into its package:type/entry name. An id unknown to the
    // resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
