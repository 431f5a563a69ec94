/*
 * Holds references to the children of the adapter_judicial_info_children layout, which is rooted
 * at a FrameLayout: tv_content, tv_text and v_line. inflate creates the tree and gives its root to
 * bind. bind casts the root, finds the three children in that order and returns a holder only when
 * none is missing. A missing child ends the search and becomes a NullPointerException naming it;
 * the root field and getRoot return the same FrameLayout.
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

public final class AdapterJudicialInfoChildrenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of rootView, filled by the same cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLine;

  /**
   * Private, so only bind constructs it, and only after every lookup has succeeded.
   */
  private AdapterJudicialInfoChildrenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull AppTextView tvContent, @NonNull AppTextView tvText,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJudicialInfoChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJudicialInfoChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens through addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_judicial_info_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJudicialInfoChildrenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException before the lookups if the root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new AdapterJudicialInfoChildrenBinding((FrameLayout) rootView, root, tvContent, tvText,
          vLine);
    }
    // If tv_content is absent, for example, id still holds tv_content here and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
