/*
 * Exposes the dialog_image_verify_code layout's views as typed fields: an AppEditText, a plain
 * ImageView, a LinearLayoutCompat and two AppTextViews, all under a RoundLinearLayout root.
 * inflate builds the tree and calls bind. bind checks the five ids in order and constructs the
 * binding only when none is missing, so callers can use every field without null checks.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogImageVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppEditText etVerifyCode;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final LinearLayoutCompat llOpt;

  @NonNull
  public final AppTextView tvOptLeft;

  @NonNull
  public final AppTextView tvOptRight;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private DialogImageVerifyCodeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppEditText etVerifyCode, @NonNull ImageView ivImgCode,
      @NonNull LinearLayoutCompat llOpt, @NonNull AppTextView tvOptLeft,
      @NonNull AppTextView tvOptRight) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.ivImgCode = ivImgCode;
    this.llOpt = llOpt;
    this.tvOptLeft = tvOptLeft;
    this.tvOptRight = tvOptRight;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root has no parent-derived
   * layout params.
   */
  @NonNull
  public static DialogImageVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the following branch adds it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in the order et_verifyCode, iv_img_code, ll_opt, tv_opt_left,
   * tv_opt_right, and the exception reports the earliest one absent.
   */
  @NonNull
  public static DialogImageVerifyCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.et_verifyCode;
      AppEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.ll_opt;
      LinearLayoutCompat llOpt = ViewBindings.findChildViewById(rootView, id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.tv_opt_left;
      AppTextView tvOptLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOptLeft == null) {
        break missingId;
      }

      id = R.id.tv_opt_right;
      AppTextView tvOptRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOptRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of dialog_image_verify_code is not a
      // RoundLinearLayout.
      return new DialogImageVerifyCodeBinding((RoundLinearLayout) rootView, etVerifyCode, ivImgCode,
          llOpt, tvOptLeft, tvOptRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
