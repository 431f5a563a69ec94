/*
 * Wraps the activity_fx_common_code layout: a LinearLayout root with one SmartRecyclerView child.
 * inflate loads the layout and hands the root to bind, which finds the recycler by id and builds
 * the binding. When the child is absent, bind throws a NullPointerException carrying that id's
 * resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityFxCommonCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  private ActivityFxCommonCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecyclerView smartRecyclerView) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxCommonCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root gets no layout parameters
    // from a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxCommonCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fx_common_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxCommonCodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other view type
      // ends in a ClassCastException rather than the missing-id error.
      return new ActivityFxCommonCodeBinding((LinearLayout) rootView, smartRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
