/*
 * Binds the activity_my_retrieval_v2 layout, which has a CoordinatorLayout root, to typed fields
 * for its SmartRecyclerView and tv_search text view. Both inflate overloads funnel into bind,
 * which looks up the list before the search view. It builds the binding only when both exist and
 * otherwise throws with the first missing id's resource name.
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

public final class ActivityMyRetrievalV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvSearch;

  private ActivityMyRetrievalV2Binding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityMyRetrievalV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRetrievalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind casts and searches. A given
    // parent is joined only by the addView below.
    View root = inflater.inflate(R.layout.activity_my_retrieval_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRetrievalV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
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

      // The root is cast to CoordinatorLayout only after both children are found; a root of
      // another class throws ClassCastException at this point.
      return new ActivityMyRetrievalV2Binding((CoordinatorLayout) rootView, smartRecyclerView,
          tvSearch);
    }
    // id keeps the lookup that broke out: R.id.tv_search when the list exists but the search view
    // does not. Its full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
