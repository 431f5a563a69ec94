/*
 * Binds layout_fx_outline_item_view: a RoundConstraintLayout root holding an image, a Guideline
 * and two AppTextView children. bind finds the four required children by id and takes the root
 * itself as the root field. It then passes all of them to the private constructor, and either
 * inflate overload ends in bind.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundConstraintLayout;

public final class LayoutFxOutlineItemViewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * A Guideline only positions other children inside the ConstraintLayout and draws nothing, yet
   * bind still fails if it is absent.
   */
  @NonNull
  public final Guideline line;

  /**
   * The same object as rootView and getRoot, exposed as a field of its own.
   */
  @NonNull
  public final RoundConstraintLayout root;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvValue;

  private LayoutFxOutlineItemViewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull Guideline line,
      @NonNull RoundConstraintLayout root, @NonNull AppTextView tvName,
      @NonNull AppTextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.root = root;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFxOutlineItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFxOutlineItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root its layout params from parent. addView
    // then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fx_outline_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFxOutlineItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No lookup is done here: the root view itself fills this field, so id still holds R.id.line
      // and the root can never be the id reported as missing. The cast throws ClassCastException
      // if the root is another type.
      RoundConstraintLayout root = (RoundConstraintLayout) rootView;

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutFxOutlineItemViewBinding((RoundConstraintLayout) rootView, ivIcon, line, root,
          tvName, tvValue);
    }
    // Example: if iv_icon and line are found but tv_name is not, the message names tv_name in its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
