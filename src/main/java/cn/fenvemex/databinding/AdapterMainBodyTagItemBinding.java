/*
 * Wraps the adapter_main_body_tag_item layout, whose root is itself an AppTextView. inflate builds
 * the tree and hands it to bind. bind only casts the root, because there are no child views to
 * look up.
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

public final class AdapterMainBodyTagItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView root;

  private AdapterMainBodyTagItemBinding(@NonNull AppTextView rootView,
      @NonNull AppTextView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainBodyTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainBodyTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned view is the AppTextView root. A true
    // attachToParent adds it to parent by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_main_body_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainBodyTagItemBinding bind(@NonNull View rootView) {
    // This is the only check, since no ids are looked up. A root of another type fails at the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppTextView root = (AppTextView) rootView;

    // rootView and root are the same object, so getRoot() and the root field are interchangeable.
    return new AdapterMainBodyTagItemBinding((AppTextView) rootView, root);
  }
}
