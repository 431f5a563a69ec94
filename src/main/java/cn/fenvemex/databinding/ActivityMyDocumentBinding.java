/*
 * Binds the activity_my_document layout, rooted in a plain LinearLayout, to typed fields for its
 * SmartRecyclerView and the AppTextView vClear. Both inflate overloads create the view tree and
 * forward its root to bind. bind looks up both ids and throws with the first missing one's
 * resource name instead of building a binding. getRoot returns that root.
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
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityMyDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vClear;

  /**
   * Only bind calls this, and only once both views have been found.
   */
  private ActivityMyDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vClear) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vClear = vClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the layout root rather than the parent; attaching
    // happens in the next step if asked.
    View root = inflater.inflate(R.layout.activity_my_document, parent, false);
    // Requires a non-null parent on this path, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDocumentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // smartRecyclerView is checked first, so if both views are missing, only its id appears in the
    // error.
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_clear;
      AppTextView vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root has some other type.
      return new ActivityMyDocumentBinding((LinearLayout) rootView, smartRecyclerView, vClear);
    }
    // For example, a missing v_clear gives a message ending in id/v_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
