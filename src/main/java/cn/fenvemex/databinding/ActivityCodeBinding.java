/*
 * Holds typed references to the views of the activity_code layout under a CoordinatorLayout root:
 * an AppBarLayout, a LinearLayoutCompat, a SmartRecyclerView, an AppTextView and an included
 * layout wrapped in its own binding. inflate builds the view tree and hands its root to bind. bind
 * resolves each id in a fixed order and stops at the first one missing, throwing with that id's
 * resource name. Otherwise it returns a holder with every field set.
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

import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * The included layout is held through its own binding class rather than as a bare view.
   */
  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vNewUploadCase;

  private ActivityCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView vNewUploadCase) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.smartRecyclerView = smartRecyclerView;
    this.vNewUploadCase = vNewUploadCase;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from parent. Adding
    // the view afterwards, and only when asked, keeps root as the returned view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.layout_search_textview;
      View layoutSearchTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTextview == null) {
        break missingId;
      }
      // The found view goes to the included layout's own bind before the next lookup, so that
      // layout is resolved at this point in the order.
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

      id = R.id.v_new_upload_case;
      AppTextView vNewUploadCase = ViewBindings.findChildViewById(rootView, id);
      if (vNewUploadCase == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; a root of another type
      // throws ClassCastException here.
      return new ActivityCodeBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_layoutSearchTextview, llBarScroll, smartRecyclerView, vNewUploadCase);
    }
    // Example: if appbar_layout and layout_search_textview are found but ll_bar_scroll is not, id
    // still holds R.id.ll_bar_scroll at the break. The message names it, and the last two ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
