/*
 * Inflates or wraps layout_search_condition, whose only bound view is its FrameLayout root. The
 * holder has no child fields, so bind checks nothing but the root.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenvemex.R;

public final class LayoutSearchConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutSearchConditionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the root is built without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchConditionBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup would otherwise reject a null root
    // before the cast, which lets null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSearchConditionBinding((FrameLayout) rootView);
  }
}
