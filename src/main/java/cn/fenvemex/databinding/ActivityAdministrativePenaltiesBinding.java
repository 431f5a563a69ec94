/*
 * Binds the views of the administrative-penalties screen layout, which has the same structure as
 * the adjudge-rule screen plus a report-download text view. inflate builds the CoordinatorLayout
 * tree and passes it to bind. bind looks up each required id in a fixed order, binds the included
 * search layout through LayoutSearchTextviewBinding, and throws on the first view not found.
 * Callers then read the public final fields, which never change after construction.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.FirstLineMarginFlowLayout;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of R.layout.activity_administrative_penalties so callers reach them without
 * repeated findViewById calls; every field is non-null once construction succeeds.
 */
public final class ActivityAdministrativePenaltiesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  /**
   * Exposed as a nested binding so the search bar's own children are reached through its fields;
   * its root is the view with id layout_search_textview.
   */
  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvResultCount;

  @NonNull
  public final AppTextView tvSort;

  /**
   * The one view beyond the adjudge-rule binding; its lookup runs last, so a layout without it
   * fails only after all other views were found.
   */
  @NonNull
  public final AppTextView vReportDownload;

  /**
   * Called only from bind once every lookup returned non-null, so each stored field is non-null.
   */
  private ActivityAdministrativePenaltiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvResultCount, @NonNull AppTextView tvSort,
      @NonNull AppTextView vReportDownload) {
    // Each field is assigned once and is final, so a binding stays tied to the view tree it was
    // built from; inflating again requires a new binding.
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
    this.tvSort = tvSort;
    this.vReportDownload = vReportDownload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdministrativePenaltiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdministrativePenaltiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below lets the parent supply layout params while this
    // method decides whether to attach.
    View root = inflater.inflate(R.layout.activity_administrative_penalties, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdministrativePenaltiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block with id still naming that view, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.appbar_layout;
      // The generic lookup casts to the declared type at the assignment, so a view of the wrong
      // class under this id throws ClassCastException instead of reaching the null check.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The search runs through the descendants of rootView but skips rootView itself, so an id
      // placed on the root would not be found.
      id = R.id.firstLineMarginFlowLayout;
      FirstLineMarginFlowLayout firstLineMarginFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLineMarginFlowLayout == null) {
        break missingId;
      }

      id = R.id.layout_search_textview;
      View layoutSearchTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTextview == null) {
        break missingId;
      }
      // The included search layout gets its own binding; if its children are missing, that bind
      // throws before the remaining lookups run.
      LayoutSearchTextviewBinding binding_layoutSearchTextview = LayoutSearchTextviewBinding.bind(layoutSearchTextview);

      id = R.id.ll_bar_scroll;
      LinearLayoutCompat llBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (llBarScroll == null) {
        break missingId;
      }

      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_result_count;
      AppTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The lookups run in declaration order; moving one only changes which missing view is named
      // first, while the nested search binding can still throw its own error earlier.
      id = R.id.v_report_download;
      AppTextView vReportDownload = ViewBindings.findChildViewById(rootView, id);
      if (vReportDownload == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; otherwise a ClassCastException
      // follows even though every lookup passed.
      return new ActivityAdministrativePenaltiesBinding((CoordinatorLayout) rootView,
          appbarLayout, firstLineMarginFlowLayout, binding_layoutSearchTextview, llBarScroll,
          smartRecyclerView, tvResultCount, tvSort, vReportDownload);
    }
    // getResourceName turns the numeric id into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first absent view, for example a resource name ending in
    // id/v_report_download when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
