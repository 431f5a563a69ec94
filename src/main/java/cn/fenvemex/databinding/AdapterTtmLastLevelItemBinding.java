/*
 * Binds adapter_ttm_last_level_item, a FrameLayout root holding one AppTextView. bind casts the
 * root, looks up tv_text, and either builds the binding or throws a NullPointerException naming
 * the missing id. inflate always finishes through bind.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/** @noinspection unused*/
public final class AdapterTtmLastLevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, taken from the cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvText;

  private AdapterTtmLastLevelItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTtmLastLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTtmLastLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ttm_last_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTtmLastLevelItemBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
    // before the child is checked.
    FrameLayout root = (FrameLayout) rootView;

    // With a single lookup, the failure is handled inline here.
    int id = R.id.tv_text;
    AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and root both receive the same FrameLayout.
    return new AdapterTtmLastLevelItemBinding((FrameLayout) rootView, root, tvText);
  }
}
