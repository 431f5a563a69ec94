/*
 * Binds the layout_user_permission_item layout, a LinearLayout holding a text view and a time
 * view. inflate builds the tree unattached, adds it to the parent when asked, and hands it to
 * bind. bind casts the root first, then finds the two children by id, throwing a
 * NullPointerException that names the first one missing.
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

public final class LayoutUserPermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind passes one object for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final AppTextView tvTime;

  private LayoutUserPermissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull AppTextView tvText, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated view, separate from the root field. A null parent with
    // attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.layout_user_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPermissionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutUserPermissionItemBinding(root, root, tvText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
