/*
 * Gives typed access to the thirteen views of the activity_forget_password1 layout under a
 * LinearLayoutCompat root. They are four AppEditText inputs, a HeartbeatTextView, an ImageView,
 * three LinearLayout containers and four AppTextView children. Inflation and binding follow one
 * path: inflate builds the tree, and bind finds each id in the order the fields are declared. The
 * holder is built only after all thirteen are found; otherwise bind throws with the first missing
 * id's name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.HeartbeatTextView;

public final class ActivityForgetPassword1Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppEditText etEmail;

  @NonNull
  public final AppEditText etImgVerifyCode;

  @NonNull
  public final AppEditText etMobile;

  @NonNull
  public final AppEditText etVerifyCode;

  @NonNull
  public final HeartbeatTextView heartbeatTextView;

  @NonNull
  public final ImageView ivImgCode;

  /**
   * The three LinearLayout fields are found by id like the rest. Because they are required, a
   * layout that drops any one of them fails in bind.
   */
  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llImgCode;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final AppTextView tvBindInfo1;

  @NonNull
  public final AppTextView tvBindInfo2;

  @NonNull
  public final AppTextView vGetVerifyCode;

  @NonNull
  public final AppTextView vNext;

  /**
   * Takes thirteen views in field order; bind is the only caller and passes each one after its
   * null check.
   */
  private ActivityForgetPassword1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppEditText etEmail, @NonNull AppEditText etImgVerifyCode,
      @NonNull AppEditText etMobile, @NonNull AppEditText etVerifyCode,
      @NonNull HeartbeatTextView heartbeatTextView, @NonNull ImageView ivImgCode,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llImgCode,
      @NonNull LinearLayout llMobile, @NonNull AppTextView tvBindInfo1,
      @NonNull AppTextView tvBindInfo2, @NonNull AppTextView vGetVerifyCode,
      @NonNull AppTextView vNext) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etImgVerifyCode = etImgVerifyCode;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.heartbeatTextView = heartbeatTextView;
    this.ivImgCode = ivImgCode;
    this.llEmail = llEmail;
    this.llImgCode = llImgCode;
    this.llMobile = llMobile;
    this.tvBindInfo1 = tvBindInfo1;
    this.tvBindInfo2 = tvBindInfo2;
    this.vGetVerifyCode = vGetVerifyCode;
    this.vNext = vNext;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassword1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: parent is null and attachToParent is false, so the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for root, but attaching is done separately so
    // that root, not parent, is what bind receives. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_forget_password1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassword1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_email;
      AppEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_img_verifyCode;
      AppEditText etImgVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etImgVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      AppEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.heartbeatTextView;
      // The assignment fails with ClassCastException if the view at this id is not a
      // HeartbeatTextView, because only null is checked below.
      HeartbeatTextView heartbeatTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatTextView == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_img_code;
      LinearLayout llImgCode = ViewBindings.findChildViewById(rootView, id);
      if (llImgCode == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.tv_bind_info1;
      AppTextView tvBindInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_bind_info2;
      AppTextView tvBindInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInfo2 == null) {
        break missingId;
      }

      id = R.id.v_get_verify_code;
      AppTextView vGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.v_next;
      AppTextView vNext = ViewBindings.findChildViewById(rootView, id);
      if (vNext == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat; passing a root of another type here throws
      // ClassCastException even if all ids resolved.
      return new ActivityForgetPassword1Binding((LinearLayoutCompat) rootView, etEmail,
          etImgVerifyCode, etMobile, etVerifyCode, heartbeatTextView, ivImgCode, llEmail, llImgCode,
          llMobile, tvBindInfo1, tvBindInfo2, vGetVerifyCode, vNext);
    }
    // Example: a layout lacking both ll_img_code and v_next fails at ll_img_code, the eighth
    // lookup. Only that name appears, and the five later ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
