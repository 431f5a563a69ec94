/*
 * Binds a screen layout on a CoordinatorLayout root that holds an app bar, a flow layout, an
 * included search field layout exposed as a nested binding, and three LinearLayoutCompat rows. It
 * also holds a segmented control, a SmartRecyclerView, two text views and five
 * SearchResultTypeItem views. inflate turns the layout into views and passes the root to bind,
 * which resolves all fifteen fields in a fixed order and throws on the first absent id. The fields
 * are final and set only through the private constructor, so a returned instance always has every
 * view.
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
import cn.fenvemex.view.widget.SearchResultTypeItem;
import cn.fenvemex.view.widget.segmented.SegmentedControlView;

import com.duxl.baselib.widget.FirstLineMarginFlowLayout;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMoreCountryLawBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot() returns that type and bind requires it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  /**
   * A nested binding for the included search field layout rather than a view; its children are
   * reached through it.
   */
  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  @NonNull
  public final LinearLayoutCompat llFilterSort;

  @NonNull
  public final LinearLayoutCompat llSubTabs;

  @NonNull
  public final SegmentedControlView scv;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvResultCount;

  @NonNull
  public final AppTextView tvSort;

  /**
   * The five SearchResultTypeItem fields share one type and differ only in the ids they were found
   * by. If two of them were swapped in bind, the type checker could not tell.
   */
  @NonNull
  public final SearchResultTypeItem vCountryLaw;

  @NonNull
  public final SearchResultTypeItem vHongkongMacauTaiwan;

  @NonNull
  public final SearchResultTypeItem vJudicialInformation;

  @NonNull
  public final SearchResultTypeItem vLegislativeInformation;

  @NonNull
  public final SearchResultTypeItem vLocalRegulations;

  private ActivityMoreCountryLawBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull LinearLayoutCompat llFilterSort,
      @NonNull LinearLayoutCompat llSubTabs, @NonNull SegmentedControlView scv,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView tvResultCount,
      @NonNull AppTextView tvSort, @NonNull SearchResultTypeItem vCountryLaw,
      @NonNull SearchResultTypeItem vHongkongMacauTaiwan,
      @NonNull SearchResultTypeItem vJudicialInformation,
      @NonNull SearchResultTypeItem vLegislativeInformation,
      @NonNull SearchResultTypeItem vLocalRegulations) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.llFilterSort = llFilterSort;
    this.llSubTabs = llSubTabs;
    this.scv = scv;
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
    this.tvSort = tvSort;
    this.vCountryLaw = vCountryLaw;
    this.vHongkongMacauTaiwan = vHongkongMacauTaiwan;
    this.vJudicialInformation = vJudicialInformation;
    this.vLegislativeInformation = vLegislativeInformation;
    this.vLocalRegulations = vLocalRegulations;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreCountryLawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreCountryLawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the value passed to bind is the
    // layout root. addView then attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_more_country_law, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreCountryLawBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, each first storing its id, so a break reports the earliest
    // absent view. With a layout lacking both tv_sort and v_local_regulations, id is R.id.tv_sort
    // at the break and only tv_sort is named.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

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
      // The search include is found as a plain View and wrapped by its own binding before the
      // remaining lookups continue.
      LayoutSearchTextviewBinding binding_layoutSearchTextview = LayoutSearchTextviewBinding.bind(layoutSearchTextview);

      id = R.id.ll_bar_scroll;
      LinearLayoutCompat llBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (llBarScroll == null) {
        break missingId;
      }

      id = R.id.ll_filter_sort;
      LinearLayoutCompat llFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSort == null) {
        break missingId;
      }

      id = R.id.ll_sub_tabs;
      LinearLayoutCompat llSubTabs = ViewBindings.findChildViewById(rootView, id);
      if (llSubTabs == null) {
        break missingId;
      }

      id = R.id.scv;
      // The type comes from the variable: findChildViewById is generic, so a view with this id but
      // another class causes a ClassCastException at this assignment rather than a null.
      SegmentedControlView scv = ViewBindings.findChildViewById(rootView, id);
      if (scv == null) {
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

      id = R.id.v_country_law;
      SearchResultTypeItem vCountryLaw = ViewBindings.findChildViewById(rootView, id);
      if (vCountryLaw == null) {
        break missingId;
      }

      id = R.id.v_hongkong_macau_taiwan;
      SearchResultTypeItem vHongkongMacauTaiwan = ViewBindings.findChildViewById(rootView, id);
      if (vHongkongMacauTaiwan == null) {
        break missingId;
      }

      id = R.id.v_judicial_information;
      SearchResultTypeItem vJudicialInformation = ViewBindings.findChildViewById(rootView, id);
      if (vJudicialInformation == null) {
        break missingId;
      }

      id = R.id.v_legislative_information;
      SearchResultTypeItem vLegislativeInformation = ViewBindings.findChildViewById(rootView, id);
      if (vLegislativeInformation == null) {
        break missingId;
      }

      id = R.id.v_local_regulations;
      SearchResultTypeItem vLocalRegulations = ViewBindings.findChildViewById(rootView, id);
      if (vLocalRegulations == null) {
        break missingId;
      }

      // The root cast is the last check; a tree whose root is not a CoordinatorLayout fails here
      // after all fifteen lookups have succeeded.
      return new ActivityMoreCountryLawBinding((CoordinatorLayout) rootView, appbarLayout,
          firstLineMarginFlowLayout, binding_layoutSearchTextview, llBarScroll, llFilterSort,
          llSubTabs, scv, smartRecyclerView, tvResultCount, tvSort, vCountryLaw,
          vHongkongMacauTaiwan, vJudicialInformation, vLegislativeInformation, vLocalRegulations);
    }
    // getResourceName gives the id's full package:type/name string, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
