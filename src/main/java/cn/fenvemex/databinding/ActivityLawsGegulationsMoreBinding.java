/*
 * Gives typed, non-null access to the views of the extended law and regulations list layout. The
 * inflate overloads create the tree and hand it to bind, which resolves five required children in
 * order and throws a NullPointerException naming the first id it cannot find. Unlike the other
 * search screens, this layout has no search include, so no nested binding is created and every
 * field is a plain view.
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
 * Built only by bind through the private constructor, so each field is assigned once and non-null
 * afterwards.
 */
public final class ActivityLawsGegulationsMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvSort;

  private ActivityLawsGegulationsMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull LinearLayoutCompat llBarScroll, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvSort) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.llBarScroll = llBarScroll;
    this.smartRecyclerView = smartRecyclerView;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLawsGegulationsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must put getRoot() on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawsGegulationsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent can shape layout params while attachment is left to addView below, so the root is
    // added at most once; attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_laws_gegulations_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawsGegulationsMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here, skipping the constructor with id still set to the view just
    // tried; for example, a missing tv_sort leaves id as R.id.tv_sort.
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

      id = R.id.tv_sort;
      AppTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout; any other root fails this cast with a
      // ClassCastException.
      return new ActivityLawsGegulationsMoreBinding((CoordinatorLayout) rootView, appbarLayout,
          firstLineMarginFlowLayout, llBarScroll, smartRecyclerView, tvSort);
    }
    // Only reached by a break, so id always names the absent view; getResourceName makes it
    // readable as a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
