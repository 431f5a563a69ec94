/*
 * Holds typed references to the views of the activity_more_hongkong_macau_taiwan layout. Both
 * inflate overloads end in bind, and a caller can also call bind on a root it already has. bind
 * looks up each required view by id in a fixed order. It wraps the included search text view in
 * its own LayoutSearchTextviewBinding and returns an object whose final fields are set once. If
 * any required view is absent, bind throws a NullPointerException that names the first missing id,
 * so a caller gets either a complete binding or none.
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

public final class ActivityMoreHongkongMacauTaiwanBinding implements ViewBinding {
  /**
   * Returned by getRoot as the CoordinatorLayout that bind cast it to; every other view field lies
   * below it in the tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  /**
   * A nested binding built by LayoutSearchTextviewBinding.bind on the view found under
   * layout_search_textview, so that view's own children are reached through this object.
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
  public final AppTextView tvResultCount;

  private ActivityMoreHongkongMacauTaiwanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull LinearLayoutCompat llFilterSort,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView tvResultCount) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.llFilterSort = llFilterSort;
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreHongkongMacauTaiwanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreHongkongMacauTaiwanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attaching is left false here
    // and done by hand below, so the inflated root (not the parent) is what bind receives. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_more_hongkong_macau_taiwan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreHongkongMacauTaiwanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in a fixed order and the first absent one decides the message: if
    // ll_filter_sort and tv_result_count were both missing, id would hold R.id.ll_filter_sort when
    // the block is left. ViewBindings.findChildViewById searches below rootView, not rootView
    // itself.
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
      // This call can throw by itself if the included layout lacks one of its own required views.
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

      id = R.id.tv_result_count;
      AppTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a CoordinatorLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityMoreHongkongMacauTaiwanBinding((CoordinatorLayout) rootView, appbarLayout,
          firstLineMarginFlowLayout, binding_layoutSearchTextview, llBarScroll, llFilterSort,
          smartRecyclerView, tvResultCount);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:id/entry, for example one ending in id/smartRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
