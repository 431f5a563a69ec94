/*
 * Wraps the activity_fx_outline_zone layout. Its FrameLayout root holds an AppBarLayout, a
 * ScrollIndicatorView, a floating-menu ImageView, a LinearLayoutCompat bar, a plain RecyclerView,
 * a SmartRecyclerView and a result-count AppTextView. inflate turns the layout into views and
 * passes the root to bind, which resolves the seven children by id in declaration order. bind
 * returns a binding only when all seven are present; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public final class ActivityFxOutlineZoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final ImageView ivFloatMenu;

  @NonNull
  public final LinearLayoutCompat llBarScroll;

  /**
   * recyclerLink is a plain RecyclerView, while smartRecyclerView below is the SmartRecyclerView
   * type. bind looks each up under a different id, so the two cannot stand in for each other.
   */
  @NonNull
  public final RecyclerView recyclerLink;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvResultCount;

  private ActivityFxOutlineZoneBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ScrollIndicatorView indicator,
      @NonNull ImageView ivFloatMenu, @NonNull LinearLayoutCompat llBarScroll,
      @NonNull RecyclerView recyclerLink, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvResultCount) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.indicator = indicator;
    this.ivFloatMenu = ivFloatMenu;
    this.llBarScroll = llBarScroll;
    this.recyclerLink = recyclerLink;
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxOutlineZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxOutlineZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. With true, the
    // inflater would return parent instead, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_fx_outline_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxOutlineZoneBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The indicator id name is also used by activity_fx_outline, but findChildViewById only
      // searches under this rootView, so another screen's indicator is not picked up.
      id = R.id.indicator;
      ScrollIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_float_menu;
      ImageView ivFloatMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatMenu == null) {
        break missingId;
      }

      id = R.id.ll_bar_scroll;
      LinearLayoutCompat llBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (llBarScroll == null) {
        break missingId;
      }

      id = R.id.recycler_link;
      RecyclerView recyclerLink = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLink == null) {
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

      // Argument order must match the private constructor's parameters. All seven locals are
      // non-null here because each failed lookup leaves the block first.
      return new ActivityFxOutlineZoneBinding((FrameLayout) rootView, appbarLayout, indicator,
          ivFloatMenu, llBarScroll, recyclerLink, smartRecyclerView, tvResultCount);
    }
    // Example: a layout lacking tv_result_count passes six checks and breaks at the seventh with
    // id set to R.id.tv_result_count. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
