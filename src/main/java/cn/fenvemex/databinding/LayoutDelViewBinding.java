/*
 * Binds layout_del_view, whose root is itself a single AppTextView with no children to look up, so
 * bind only checks for null and casts.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutDelViewBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  /**
   * Points to the same object as rootView, since the layout has no separate child for it.
   */
  @NonNull
  public final AppTextView swipeDelView;

  private LayoutDelViewBinding(@NonNull AppTextView rootView, @NonNull AppTextView swipeDelView) {
    this.rootView = rootView;
    this.swipeDelView = swipeDelView;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_del_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDelViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the inflated tree is not an AppTextView.
    AppTextView swipeDelView = (AppTextView) rootView;

    return new LayoutDelViewBinding((AppTextView) rootView, swipeDelView);
  }
}
