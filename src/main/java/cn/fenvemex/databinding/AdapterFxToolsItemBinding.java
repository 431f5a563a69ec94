/*
 * Binds the adapter_fx_tools_item layout, a ConstraintLayout root holding two image views and a
 * text view. inflate creates the views and calls bind, which resolves the three children by id and
 * builds the holder; getRoot and the root field return the same ConstraintLayout.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterFxToolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCornerMark;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppTextView tvText;

  private AdapterFxToolsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCornerMark, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout root, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.ivCornerMark = ivCornerMark;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFxToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFxToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent is used only for
    // layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.adapter_fx_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFxToolsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_corner_mark, iv_icon, tv_text; a break carries the current id to the exception
    // below, so the message names the first child not found.
    missingId: {
      id = R.id.iv_corner_mark;
      AppCompatImageView ivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMark == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Here the root is cast after the two image lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when both images were found; otherwise the
      // missing-id message comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterFxToolsItemBinding((ConstraintLayout) rootView, ivCornerMark, ivIcon, root,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
