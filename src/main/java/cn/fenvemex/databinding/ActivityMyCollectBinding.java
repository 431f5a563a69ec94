/*
 * Binds the activity_my_collect layout, whose root is a LinearLayoutCompat, to typed fields for
 * its SmartRecyclerView and the AppTextView held in vNewTag. Both inflate overloads build the tree
 * and pass its root to bind. bind requires both views and otherwise throws with the missing id's
 * resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vNewTag;

  /**
   * Private, so instances come only from bind after both views have been found.
   */
  private ActivityMyCollectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vNewTag) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vNewTag = vNewTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    // Needs a non-null parent here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Checks smartRecyclerView before v_new_tag, and stops at the first one missing.
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_new_tag;
      AppTextView vNewTag = ViewBindings.findChildViewById(rootView, id);
      if (vNewTag == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ActivityMyCollectBinding((LinearLayoutCompat) rootView, smartRecyclerView,
          vNewTag);
    }
    // For example, a missing v_new_tag produces a message ending in id/v_new_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
