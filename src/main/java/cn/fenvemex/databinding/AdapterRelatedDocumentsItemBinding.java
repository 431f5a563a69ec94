/*
 * Binds the adapter_related_documents_item layout, a FrameLayout root with a single text view.
 * inflate creates the views and hands them to bind. bind resolves tv_text and returns a binding
 * whose root field and getRoot both give the FrameLayout.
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

public final class AdapterRelatedDocumentsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, assigned from the one cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvText;

  private AdapterRelatedDocumentsItemBinding(@NonNull FrameLayout rootView,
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
  public static AdapterRelatedDocumentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRelatedDocumentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_related_documents_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRelatedDocumentsItemBinding bind(@NonNull View rootView) {
    // With only one child to check, no labeled block is needed; a missing tv_text throws directly
    // below.
    FrameLayout root = (FrameLayout) rootView;

    int id = R.id.tv_text;
    AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      // The message carries the resource name of tv_text in package:id/tv_text form.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    return new AdapterRelatedDocumentsItemBinding((FrameLayout) rootView, root, tvText);
  }
}
