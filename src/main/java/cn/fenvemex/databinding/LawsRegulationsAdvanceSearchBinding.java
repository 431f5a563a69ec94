/*
 * Binds a layout whose only exposed view is its FrameLayout root, with no id lookups at all.
 * inflate builds R.layout.laws_regulations_advance_search and calls bind. bind wraps the root,
 * storing the same object as both rootView and flOtherConditions.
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

public final class LawsRegulationsAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, so changes made through this field show up on getRoot().
   */
  @NonNull
  public final FrameLayout flOtherConditions;

  private LawsRegulationsAdvanceSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOtherConditions) {
    this.rootView = rootView;
    this.flOtherConditions = flOtherConditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LawsRegulationsAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LawsRegulationsAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the view when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.laws_regulations_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LawsRegulationsAdvanceSearchBinding bind(@NonNull View rootView) {
    // This is the only failure check in bind besides the cast below: a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same cast view. A root that is not a FrameLayout throws
    // ClassCastException.
    return new LawsRegulationsAdvanceSearchBinding((FrameLayout) rootView,
        (FrameLayout) rootView);
  }
}
