/*
 * Holds typed references to the views of the activity_more_legislative_information layout, so
 * callers reach them without repeated lookups. Both inflate overloads turn the layout resource
 * into a view tree and hand its root to bind. bind looks up each required view by id, wraps the
 * included search box in its own binding, and only then builds an instance through the private
 * constructor. getRoot returns the CoordinatorLayout at the top of that tree. A missing view makes
 * bind throw instead of returning a partly filled binding.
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

import com.duxl.baselib.widget.FirstLineMarginFlowLayout;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances never change after creation: every field is final and is set once in the constructor.
 */
public final class ActivityMoreLegislativeInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view that was passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every view field below is non-null once an instance exists, because bind calls the constructor
   * only after each lookup has succeeded.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  /**
   * This is the nested binding of the included search layout, not a raw view, so that layout's
   * children are reached through this object's own fields.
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
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvResultCount;

  @NonNull
  public final AppTextView tvSort;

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

  /**
   * Private so that bind is the only way to create an instance; it stores its arguments as given,
   * and bind has already checked each one for null.
   */
  private ActivityMoreLegislativeInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull LinearLayoutCompat llFilterSort,
      @NonNull LinearLayoutCompat llSubTabs, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvResultCount, @NonNull AppTextView tvSort,
      @NonNull SearchResultTypeItem vCountryLaw, @NonNull SearchResultTypeItem vHongkongMacauTaiwan,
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
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
    this.tvSort = tvSort;
    this.vCountryLaw = vCountryLaw;
    this.vHongkongMacauTaiwan = vHongkongMacauTaiwan;
    this.vJudicialInformation = vJudicialInformation;
    this.vLegislativeInformation = vLegislativeInformation;
    this.vLocalRegulations = vLocalRegulations;
  }

  /**
   * Narrows the interface's View return type to CoordinatorLayout, so callers get the layout's
   * real root type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityMoreLegislativeInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreLegislativeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating attached would
    // return the parent rather than the layout root, and bind needs that root; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_more_legislative_information, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreLegislativeInformationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the views below rootView and returns null when none of them
      // carries the id.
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
      // Builds the include's own binding from its root only after that root is found; the binding
      // is stored in place of the raw view.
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

      // Reached only when all fourteen lookups succeed; the cast assumes the layout root is a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityMoreLegislativeInformationBinding((CoordinatorLayout) rootView,
          appbarLayout, firstLineMarginFlowLayout, binding_layoutSearchTextview, llBarScroll,
          llFilterSort, llSubTabs, smartRecyclerView, tvResultCount, tvSort, vCountryLaw,
          vHongkongMacauTaiwan, vJudicialInformation, vLegislativeInformation, vLocalRegulations);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing tv_sort
    // gives a name ending in id/tv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning means a layout that disagrees with this class fails at
    // bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
