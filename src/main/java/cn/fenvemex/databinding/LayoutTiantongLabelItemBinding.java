/*
 * Wraps the layout_tiantong_label_item layout, whose root is a single AppTextView and which has no
 * other bound views. inflate builds the view and adds it to the parent only when asked, and bind
 * null-checks the view and casts it to AppTextView.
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

public final class LayoutTiantongLabelItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  private LayoutTiantongLabelItemBinding(@NonNull AppTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiantongLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiantongLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which throws if attachToParent is true and parent is
    // null.
    final View root = inflater.inflate(R.layout.layout_tiantong_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiantongLabelItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppTextView throws ClassCastException.
    return new LayoutTiantongLabelItemBinding((AppTextView) rootView);
  }
}
