/*
 * Inflates or wraps the layout_notice_loop_item view tree, whose root is a FrameLayout, and
 * exposes that root plus one AppTextView child. Both inflate overloads pass through bind, which
 * throws with the child id's resource name when the child is absent.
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

public final class LayoutNoticeLoopItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the passed view once and stores it in both fields, so this
   * field needs no lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvNotice;

  private LayoutNoticeLoopItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull AppTextView tvNotice) {
    this.rootView = rootView;
    this.root = root;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeLoopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeLoopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_loop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeLoopItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting here means a root that is not a FrameLayout fails with ClassCastException before
      // any child lookup.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_notice;
      AppTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new LayoutNoticeLoopItemBinding((FrameLayout) rootView, root, tvNotice);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
