/*
 * Wraps the adapter_multiple_choose_item layout, whose whole content is one AppTextView root.
 * inflate creates the view and passes it to bind. bind casts that root and exposes it both through
 * getRoot and as tvItem.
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

public final class AdapterMultipleChooseItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView tvItem;

  private AdapterMultipleChooseItemBinding(@NonNull AppTextView rootView,
      @NonNull AppTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMultipleChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultipleChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind receives the AppTextView itself. Attaching is then
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_multiple_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultipleChooseItemBinding bind(@NonNull View rootView) {
    // There are no child ids to check here. A null root is the only case reported by name, and a
    // root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppTextView tvItem = (AppTextView) rootView;

    // tvItem and the root are the same view, so text set through either one shows in the same
    // place.
    return new AdapterMultipleChooseItemBinding((AppTextView) rootView, tvItem);
  }
}
