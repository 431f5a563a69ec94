/*
 * Wraps the tab-list screen layout in typed view references for an app bar, a scroll indicator, a
 * floating-menu image, two linear containers, a recycler and a result-count text. inflate builds
 * the tree from R.layout.activity_tian_tong_tab_list and passes its root to bind. bind resolves
 * the seven children in order and fails on the first one that is absent, so a constructed instance
 * holds non-null fields. The root is cast to FrameLayout, so the layout's top element must be one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public final class ActivityTianTongTabListBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayoutCompat llCatalog;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvResultCount;

  private ActivityTianTongTabListBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ScrollIndicatorView indicator,
      @NonNull ImageView ivFloatMenu, @NonNull LinearLayoutCompat llBarScroll,
      @NonNull LinearLayoutCompat llCatalog, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvResultCount) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.indicator = indicator;
    this.ivFloatMenu = ivFloatMenu;
    this.llBarScroll = llBarScroll;
    this.llCatalog = llCatalog;
    this.smartRecyclerView = smartRecyclerView;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTianTongTabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes a null parent and false, leaving the returned tree
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTianTongTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the root is added manually below. This lets
    // bind run the same way whether or not a parent is involved. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_tian_tong_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTianTongTabListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each null lookup jumps to the code after it, carrying the id that was not
    // found in id. For example, if ll_catalog is absent, the earlier lookups succeed, id is left
    // at R.id.ll_catalog, and the later lookups never run.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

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

      id = R.id.ll_catalog;
      LinearLayoutCompat llCatalog = ViewBindings.findChildViewById(rootView, id);
      if (llCatalog == null) {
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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // every child was found.
      return new ActivityTianTongTabListBinding((FrameLayout) rootView, appbarLayout, indicator,
          ivFloatMenu, llBarScroll, llCatalog, smartRecyclerView, tvResultCount);
    }
    // Converts the failing id to its resource name for the exception text. The
    // NullPointerException type signals that a required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
