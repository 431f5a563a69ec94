/*
 * Binds the activity_my_collect_v2 layout, rooted in a CoordinatorLayout, to typed fields for its
 * SmartRecyclerView and the AppTextView tvSearch. Both inflate overloads create the view tree and
 * give its root to bind. bind requires both ids and otherwise throws with the missing one's
 * resource name, so a binding never holds a null view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityMyCollectV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvSearch;

  /**
   * Private constructor reached only from bind, which has already ensured neither view is null.
   */
  private ActivityMyCollectV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView tvSearch) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root that bind needs;
    // the parent only shapes layout params.
    View root = inflater.inflate(R.layout.activity_my_collect_v2, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectV2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order; the first missing id ends the block and is the only one
    // reported.
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; otherwise it throws
      // ClassCastException.
      return new ActivityMyCollectV2Binding((CoordinatorLayout) rootView, smartRecyclerView,
          tvSearch);
    }
    // A missing tv_search, for instance, produces a name ending in id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
