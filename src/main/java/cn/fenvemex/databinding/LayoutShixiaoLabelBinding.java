/*
 * Wraps the layout_shixiao_label layout, whose whole tree is one AppTextView used as the root,
 * with no child fields. inflate creates the view and optionally adds it to the parent, and bind
 * checks it for null and casts it.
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

public final class LayoutShixiaoLabelBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  private LayoutShixiaoLabelBinding(@NonNull AppTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShixiaoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShixiaoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since only the manual add below
    // attaches the view.
    final View root = inflater.inflate(R.layout.layout_shixiao_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShixiaoLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LayoutShixiaoLabelBinding((AppTextView) rootView);
  }
}
