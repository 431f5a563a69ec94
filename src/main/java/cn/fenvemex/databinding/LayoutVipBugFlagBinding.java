/*
 * Wraps the layout_vip_bug_flag layout, whose root is a FrameLayout with no child fields exposed.
 * inflate creates the tree and adds it to the parent only when attachToParent is true, and bind
 * null-checks the root and casts it to FrameLayout.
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

public final class LayoutVipBugFlagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutVipBugFlagBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBugFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipBugFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, so attachToParent true with a null parent throws
    // there.
    final View root = inflater.inflate(R.layout.layout_vip_bug_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipBugFlagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new LayoutVipBugFlagBinding((FrameLayout) rootView);
  }
}
