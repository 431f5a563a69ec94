/*
 * Binds adapter_single_choose_item2: a LinearLayout root with a check ImageView and an AppTextView
 * label. inflate delegates to bind, which finds iv_check, casts the root, then finds tv_text,
 * throwing with the resource name of the first child that is absent. The finished binding holds
 * final references, and root is the same view that getRoot returns.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/** @noinspection unused*/
public final class AdapterSingleChooseItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind throws if no view with iv_check exists under the root.
   */
  @NonNull
  public final ImageView ivCheck;

  /**
   * The same object as rootView, exposed under the root name.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvText;

  private AdapterSingleChooseItem2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull LinearLayout root, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSingleChooseItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSingleChooseItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_single_choose_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSingleChooseItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Because this cast comes after the iv_check lookup, a missing check image is reported even
      // when the root has the wrong type.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterSingleChooseItem2Binding((LinearLayout) rootView, ivCheck, root, tvText);
    }
    // For example, if iv_check is found but tv_text is not, id still holds tv_text, and that is
    // the name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
