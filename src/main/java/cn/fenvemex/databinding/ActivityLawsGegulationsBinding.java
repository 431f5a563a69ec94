/*
 * Maps the law and regulations search layout onto typed, non-null fields: the app bar, the
 * included search box, filter and sort rows, a results list, three text views and six result-type
 * widgets. Both inflate overloads build the tree and pass it to bind, which resolves fourteen
 * required children in a fixed order and throws a NullPointerException naming the first one
 * absent. The search include becomes a nested binding during the same pass, and bind can also be
 * used on a tree inflated elsewhere. Unlike the neighbouring list layouts, no
 * FirstLineMarginFlowLayout is looked up here.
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

import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind reaches the private constructor, so every one of the fifteen fields is set once and
 * non-null when an instance exists.
 */
public final class ActivityLawsGegulationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * A nested binding for the included search layout, not a View.
   */
  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  @NonNull
  public final LinearLayoutCompat llFilterSort;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvCity;

  @NonNull
  public final AppTextView tvGroup;

  @NonNull
  public final AppTextView tvSort;

  /**
   * The six SearchResultTypeItem fields that start here share one widget type, so the type check
   * at lookup cannot tell them apart; only the ids decide which field gets which view.
   */
  @NonNull
  public final SearchResultTypeItem vCountryLaw;

  @NonNull
  public final SearchResultTypeItem vHongkongMacauTaiwan;

  @NonNull
  public final SearchResultTypeItem vInternationality;

  @NonNull
  public final SearchResultTypeItem vJudicialInformation;

  @NonNull
  public final SearchResultTypeItem vLegislativeInformation;

  @NonNull
  public final SearchResultTypeItem vLocalRegulations;

  /**
   * Parameters are positional and several share a type, so the order here must match the argument
   * order in bind exactly; swapping two AppTextView or SearchResultTypeItem arguments would still
   * compile but bind the wrong views.
   */
  private ActivityLawsGegulationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull LinearLayoutCompat llFilterSort,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView tvCity,
      @NonNull AppTextView tvGroup, @NonNull AppTextView tvSort,
      @NonNull SearchResultTypeItem vCountryLaw,
      @NonNull SearchResultTypeItem vHongkongMacauTaiwan,
      @NonNull SearchResultTypeItem vInternationality,
      @NonNull SearchResultTypeItem vJudicialInformation,
      @NonNull SearchResultTypeItem vLegislativeInformation,
      @NonNull SearchResultTypeItem vLocalRegulations) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.llFilterSort = llFilterSort;
    this.smartRecyclerView = smartRecyclerView;
    this.tvCity = tvCity;
    this.tvGroup = tvGroup;
    this.tvSort = tvSort;
    this.vCountryLaw = vCountryLaw;
    this.vHongkongMacauTaiwan = vHongkongMacauTaiwan;
    this.vInternationality = vInternationality;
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
  public static ActivityLawsGegulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawsGegulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can come from it; attachment is done below, at
    // most once, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_laws_gegulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawsGegulationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and leaves id set to the lookup
    // that failed; with fourteen lookups in sequence, only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.appbar_layout;
      // The generic lookup infers its type from the variable; a view under this id of another
      // class fails with a ClassCastException rather than the missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.layout_search_textview;
      View layoutSearchTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTextview == null) {
        break missingId;
      }
      // Wrapped as soon as its root is found; an exception from the nested bind stops the method
      // before ll_bar_scroll and the later lookups run.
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

      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_group;
      AppTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Six consecutive lookups for the SearchResultTypeItem widgets; because they share a type,
      // an id swapped in the layout still binds without error but to the wrong field.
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

      id = R.id.v_internationality;
      SearchResultTypeItem vInternationality = ViewBindings.findChildViewById(rootView, id);
      if (vInternationality == null) {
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

      // The cast requires the layout root to be a CoordinatorLayout; any other root fails here
      // with a ClassCastException after all fourteen lookups succeed.
      return new ActivityLawsGegulationsBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_layoutSearchTextview, llBarScroll, llFilterSort, smartRecyclerView, tvCity,
          tvGroup, tvSort, vCountryLaw, vHongkongMacauTaiwan, vInternationality, vJudicialInformation,
          vLegislativeInformation, vLocalRegulations);
    }
    // Reached only through a break, so id is the missing view's id; getResourceName turns it into
    // a package:type/entry name, e.g. ending in v_local_regulations when only that widget is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
