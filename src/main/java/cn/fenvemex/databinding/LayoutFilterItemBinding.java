/*
 * Binds layout_filter_item, made of a single AppTextView root that also fills the tvItem field.
 * There are no children to find, so bind only checks for null and casts.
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

public final class LayoutFilterItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  /**
   * The same object as rootView and getRoot, so setting text through either one changes the single
   * view.
   */
  @NonNull
  public final AppTextView tvItem;

  private LayoutFilterItemBinding(@NonNull AppTextView rootView, @NonNull AppTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here because casting null would succeed and store null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppTextView.
    AppTextView tvItem = (AppTextView) rootView;

    return new LayoutFilterItemBinding((AppTextView) rootView, tvItem);
  }
}
