/*
 * Provides typed fields for the eight required views of the activity_bind_phone layout under a
 * LinearLayoutCompat root. Callers get an instance from inflate, which creates the tree and calls
 * bind, or from bind on an existing tree. bind checks each id in declaration order and builds the
 * instance only when every view is present. At the first absent view it throws an exception that
 * names that view's resource id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppCheckBox;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.HeartbeatTextView;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCheckBox chkPro;

  @NonNull
  public final AppEditText etMobile;

  @NonNull
  public final AppEditText etVerifyCode;

  @NonNull
  public final HeartbeatTextView heartbeatTextView;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final TextView tvMobileErrTint;

  @NonNull
  public final AppTextView vBind;

  @NonNull
  public final AppTextView vGetVerifyCode;

  /**
   * Private; bind is the only caller, and it passes only views it has found to be non-null.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCheckBox chkPro, @NonNull AppEditText etMobile, @NonNull AppEditText etVerifyCode,
      @NonNull HeartbeatTextView heartbeatTextView, @NonNull LinearLayout llMobile,
      @NonNull TextView tvMobileErrTint, @NonNull AppTextView vBind,
      @NonNull AppTextView vGetVerifyCode) {
    this.rootView = rootView;
    this.chkPro = chkPro;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.heartbeatTextView = heartbeatTextView;
    this.llMobile = llMobile;
    this.tvMobileErrTint = tvMobileErrTint;
    this.vBind = vBind;
    this.vGetVerifyCode = vGetVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root, and the optional
    // addView below does the attaching. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chk_pro;
      // Checks run in declaration order. If chk_pro and v_bind are both missing, the exception
      // names chk_pro, the earlier of the two.
      AppCheckBox chkPro = ViewBindings.findChildViewById(rootView, id);
      if (chkPro == null) {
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
      HeartbeatTextView heartbeatTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatTextView == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_err_tint;
      TextView tvMobileErrTint = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileErrTint == null) {
        break missingId;
      }

      id = R.id.v_bind;
      AppTextView vBind = ViewBindings.findChildViewById(rootView, id);
      if (vBind == null) {
        break missingId;
      }

      id = R.id.v_get_verify_code;
      AppTextView vGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetVerifyCode == null) {
        break missingId;
      }

      // Every child is known to exist by this point, so the only way to fail here is a root that
      // is not a LinearLayoutCompat.
      return new ActivityBindPhoneBinding((LinearLayoutCompat) rootView, chkPro, etMobile,
          etVerifyCode, heartbeatTextView, llMobile, tvMobileErrTint, vBind, vGetVerifyCode);
    }
    // Converts the id held at the break into its package:id/entry name; a missing et_mobile gives
    // a message ending in id/et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
