/*
 * Wraps the layout_toast layout, which is one RoundTextView acting both as the root and as the
 * message view tvMsg. inflate creates it and optionally adds it to the parent, and bind
 * null-checks and casts it.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenvemex.R;

import com.flyco.roundview.RoundTextView;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tvMsg;

  private LayoutToastBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. attachToParent true needs it to be
    // non-null for addView.
    final View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The message view is the root itself, so tvMsg and getRoot return the same object.
    RoundTextView tvMsg = (RoundTextView) rootView;

    return new LayoutToastBinding((RoundTextView) rootView, tvMsg);
  }
}
