/*
 * Binds the adapter_collect_tag_item layout, whose root is a FrameLayout, to typed fields: inflate
 * turns the layout into views and hands the root to bind, which looks up the text view and the top
 * line view by id and builds the holder. The root is stored twice, as rootView for getRoot and as
 * the public root field, and both hold the same object.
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

public final class AdapterCollectTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLineTop;

  private AdapterCollectTagItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull AppTextView tvText, @NonNull View vLineTop) {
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
  public static AdapterCollectTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's own root rather than
    // parent; parent still supplies layout params, and the addView below does the attaching only
    // when asked.
    View root = inflater.inflate(R.layout.adapter_collect_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectTagItemBinding bind(@NonNull View rootView) {
    FrameLayout root = (FrameLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view and the exception reports that one.
    missingId: {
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

      return new AdapterCollectTagItemBinding((FrameLayout) rootView, root, tvText, vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
