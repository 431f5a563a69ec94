/*
 * Binds the views of the activity_more_internationality layout to typed final fields. The fields
 * are an app bar, a flow layout, the nested search text view binding, three LinearLayoutCompat
 * rows, a SmartRecyclerView, two AppTextViews and five SearchResultTypeItem views. inflate creates
 * the view tree and always hands its root to bind. bind resolves every field by id, one after
 * another, and builds the binding only when all of them are present. The first id it cannot find
 * is turned into its resource name and reported in a NullPointerException, so no partly filled
 * binding is ever returned.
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

public final class ActivityMoreInternationalityBinding implements ViewBinding {
  /**
   * The layout's root, typed as CoordinatorLayout because bind casts the passed view to that type
   * before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  /**
   * Wraps the included search text view; its inner views are resolved by
   * LayoutSearchTextviewBinding.bind during this class's bind, not looked up here.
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

  /**
   * First of five SearchResultTypeItem fields, vCountryLaw through vLocalRegulations; bind looks
   * them up last, after tvSort, so a missing one is reported only when every earlier view was
   * found.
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

  private ActivityMoreInternationalityBinding(@NonNull CoordinatorLayout rootView,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreInternationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreInternationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the layout's own top view;
    // attaching is then done manually, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_more_internationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreInternationalityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup stores its id before searching, so on any break the variable still names the
    // view that failed. Example: if only v_judicial_information is absent, the ten earlier lookups
    // succeed and id ends as R.id.v_judicial_information.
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
      // Binding the included layout can itself throw a NullPointerException naming one of that
      // layout's ids rather than one of this layout's.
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

      // Like the other lookups, this searches the descendants of rootView; a view with this id
      // anywhere under the root satisfies it.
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

      // Reached only when all fourteen child lookups succeeded; the cast throws ClassCastException
      // if the layout's top element is not a CoordinatorLayout.
      return new ActivityMoreInternationalityBinding((CoordinatorLayout) rootView, appbarLayout,
          firstLineMarginFlowLayout, binding_layoutSearchTextview, llBarScroll, llFilterSort,
          llSubTabs, smartRecyclerView, tvResultCount, tvSort, vCountryLaw, vHongkongMacauTaiwan,
          vJudicialInformation, vLegislativeInformation, vLocalRegulations);
    }
    // Runs only after a break, with id holding the first missing view; getResourceName yields text
    // such as package:id/tv_sort, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
