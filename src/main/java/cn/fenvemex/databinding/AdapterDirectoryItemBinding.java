/*
 * Wraps the adapter_directory_item layout, whose only view is an AppTextView root, so getRoot and
 * the root field return the same text view. inflate builds the view, and bind only checks and
 * casts it, with no child lookups that could fail.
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

public final class AdapterDirectoryItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView root;

  private AdapterDirectoryItemBinding(@NonNull AppTextView rootView, @NonNull AppTextView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDirectoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDirectoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the text view itself; addView attaches it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_directory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDirectoryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppTextView root = (AppTextView) rootView;

    return new AdapterDirectoryItemBinding((AppTextView) rootView, root);
  }
}
