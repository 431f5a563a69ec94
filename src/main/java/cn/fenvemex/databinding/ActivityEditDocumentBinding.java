/*
 * Binds the activity_edit_document layout, a FrameLayout root holding an AppEditText and an
 * ImageView, to a typed holder. inflate delegates to bind, which looks up et_content and then
 * v_fast_bottom, throwing with the resource name of whichever is missing first.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;

public final class ActivityEditDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppEditText etContent;

  @NonNull
  public final ImageView vFastBottom;

  private ActivityEditDocumentBinding(@NonNull FrameLayout rootView,
      @NonNull AppEditText etContent, @NonNull ImageView vFastBottom) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.vFastBottom = vFastBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so root is returned detached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Adding root is left to attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_edit_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_content;
      AppEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.v_fast_bottom;
      ImageView vFastBottom = ViewBindings.findChildViewById(rootView, id);
      if (vFastBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityEditDocumentBinding((FrameLayout) rootView, etContent, vFastBottom);
    }
    // If et_content is missing, v_fast_bottom is never looked up and the message names et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
