/*
 * Binds adpater_quote_statistics_item, a FrameLayout root containing an AppTextView with id
 * tv_text and a View with id v_line_top. inflate creates the tree and delegates to bind, which
 * checks both ids and returns a binding whose fields are all non-null.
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

public final class AdpaterQuoteStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; getRoot() returns it under the private name.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLineTop;

  private AdpaterQuoteStatisticsItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull AppTextView tvText, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterQuoteStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterQuoteStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView below, so bind receives the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.adpater_quote_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterQuoteStatisticsItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both children exist.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new AdpaterQuoteStatisticsItemBinding((FrameLayout) rootView, root, tvText, vLineTop);
    }
    // getResourceName yields the full package:type/entry form, so a missing v_line_top is reported
    // with its package and resource type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
