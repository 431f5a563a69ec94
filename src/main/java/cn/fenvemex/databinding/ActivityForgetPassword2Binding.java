/*
 * Binds the activity_forget_password2 layout, a LinearLayoutCompat root with two AppEditText
 * fields and one AppTextView, to a typed holder. inflate builds the tree and passes root to bind.
 * bind checks et_pwd1, et_pwd2 and v_confirm in that order and throws with the first missing id's
 * resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityForgetPassword2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppEditText etPwd1;

  @NonNull
  public final AppEditText etPwd2;

  @NonNull
  public final AppTextView vConfirm;

  /**
   * Private, so instances exist only through bind and carry three non-null views.
   */
  private ActivityForgetPassword2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppEditText etPwd1, @NonNull AppEditText etPwd2, @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated against parent for layout params but not attached, which keeps it as the
    // value passed to bind. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_forget_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassword2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_pwd1;
      AppEditText etPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd2;
      AppEditText etPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayoutCompat for
      // this cast.
      return new ActivityForgetPassword2Binding((LinearLayoutCompat) rootView, etPwd1, etPwd2,
          vConfirm);
    }
    // If et_pwd2 is absent, id is R.id.et_pwd2 here and v_confirm was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
