/*
 * Binds the views of the law viewpoint layout to typed, non-null fields. Either inflate overload
 * produces the tree and passes it to bind, which resolves six required children in order and
 * throws a NullPointerException naming the first id that is missing. The search box include is
 * wrapped in a nested binding as part of the same pass. Unlike the neighbouring list layouts, no
 * sort view is looked up here, so nothing about sorting is reachable through this class.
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
 * Instances come only from bind via the private constructor, so each field is non-null once
 * construction returns.
 */
public final class ActivityLawViewpointBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  /**
   * A nested binding for the included search layout rather than the include's View.
   */
  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvResultCount;

  private ActivityLawViewpointBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvResultCount) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLawViewpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for putting getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawViewpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the root is added at most once while the parent can
    // still shape layout params; if attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_law_viewpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawViewpointBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks straight out of this block, so the constructor call is skipped and id
    // still holds the id just tried.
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
      // The nested binding is created immediately; if its bind throws, the remaining lookups are
      // not attempted.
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

      // bind accepts only a tree whose root is a CoordinatorLayout; another root type fails this
      // cast with a ClassCastException.
      return new ActivityLawViewpointBinding((CoordinatorLayout) rootView, appbarLayout,
          firstLineMarginFlowLayout, binding_layoutSearchTextview, llBarScroll, smartRecyclerView,
          tvResultCount);
    }
    // Only reachable through a break, so id is the id that was not found; e.g. a tree lacking
    // tv_result_count gets a message naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
