/*
 * Binds adapter_services_item, whose whole layout is a single AppTextView. There are no child
 * lookups, and that one view is exposed both through getRoot and through the root field.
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

/** @noinspection unused*/
public final class AdapterServicesItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  /**
   * Same instance as rootView, so either reference reaches the text view.
   */
  @NonNull
  public final AppTextView root;

  private AdapterServicesItemBinding(@NonNull AppTextView rootView, @NonNull AppTextView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServicesItemBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-view path, since this layout has no child
    // ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppTextView fails here with ClassCastException.
    AppTextView root = (AppTextView) rootView;

    return new AdapterServicesItemBinding((AppTextView) rootView, root);
  }
}
