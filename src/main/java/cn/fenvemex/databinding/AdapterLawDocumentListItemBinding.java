/*
 * Gives typed access to the adapter_law_document_list_item layout: its LinearLayout root and the
 * tv_content and tv_title AppTextViews. inflate builds the tree and passes the root to bind. bind
 * casts the root, looks up tv_content then tv_title, and constructs the holder only if both exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterLawDocumentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private so that every instance passes through bind's checks.
   */
  private AdapterLawDocumentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull AppTextView tvContent, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLawDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLawDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; the addView below attaches the root when asked and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.adapter_law_document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLawDocumentListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either lookup.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterLawDocumentListItemBinding((LinearLayout) rootView, root, tvContent, tvTitle);
    }
    // With tv_title absent, id still holds tv_title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
