/*
 * Inflates or wraps layout_search_history_keywords, whose root view is itself an AppTextView. The
 * holder has no child fields, and getRoot already returns the text view typed as AppTextView.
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

public final class LayoutSearchHistoryKeywordsBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  private LayoutSearchHistoryKeywordsBinding(@NonNull AppTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the AppTextView root, not parent. It is added to
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_history_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryKeywordsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, and a null root is rejected just
    // above.
    return new LayoutSearchHistoryKeywordsBinding((AppTextView) rootView);
  }
}
