/*
 * Wraps the inflated activity_account_binding layout. inflate builds the view and delegates to
 * bind, which only checks for null and casts the root to LinearLayout, since the layout exposes no
 * child views.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenvemex.R;

/**
 * Binding for activity_account_binding, which exposes no child views, only its LinearLayout root.
 */
public final class ActivityAccountBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAccountBindingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching happens
    // below, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_account_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindingBinding bind(@NonNull View rootView) {
    // With no id lookup to fail on, this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityAccountBindingBinding((LinearLayout) rootView);
  }
}
