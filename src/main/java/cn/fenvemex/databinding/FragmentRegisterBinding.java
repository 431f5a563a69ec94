/*
 * Binds the fragment_register layout to typed view references. The inflate overloads build the
 * tree from the layout and pass its root to bind, which looks up thirteen required views by id in
 * a fixed order. The first missing view ends the search and produces an exception that names it.
 * Otherwise bind passes all thirteen, with the root cast to NestedScrollView, to the private
 * constructor, so every public field of a binding is non-null and fixed.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.HeartbeatTextView;

/**
 * Eight of the fields are AppEditText inputs; the other five are three AppTextView views, one
 * HeartbeatTextView and one plain ImageView.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as AppTextView despite its prefix, so only text view methods are available on it; bind
   * assigns the lookup result to this declared type.
   */
  @NonNull
  public final AppTextView chkServiceAgreement;

  @NonNull
  public final AppEditText etEmail;

  @NonNull
  public final AppEditText etMobile;

  @NonNull
  public final AppEditText etMobileCode;

  @NonNull
  public final AppEditText etRealName;

  @NonNull
  public final AppEditText etUserName;

  @NonNull
  public final AppEditText etUserPassword;

  @NonNull
  public final AppEditText etUserWwPassword;

  @NonNull
  public final AppEditText etVerifyCode;

  @NonNull
  public final HeartbeatTextView heartbeatTextView;

  /**
   * A platform ImageView, not one of the app's widget classes, so only standard ImageView methods
   * apply.
   */
  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final AppTextView vGetMobileCode;

  @NonNull
  public final AppTextView vRegister;

  /**
   * Private; only bind calls it, after all thirteen lookups have returned non-null.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppTextView chkServiceAgreement, @NonNull AppEditText etEmail,
      @NonNull AppEditText etMobile, @NonNull AppEditText etMobileCode,
      @NonNull AppEditText etRealName, @NonNull AppEditText etUserName,
      @NonNull AppEditText etUserPassword, @NonNull AppEditText etUserWwPassword,
      @NonNull AppEditText etVerifyCode, @NonNull HeartbeatTextView heartbeatTextView,
      @NonNull ImageView ivImgCode, @NonNull AppTextView vGetMobileCode,
      @NonNull AppTextView vRegister) {
    this.rootView = rootView;
    this.chkServiceAgreement = chkServiceAgreement;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etMobileCode = etMobileCode;
    this.etRealName = etRealName;
    this.etUserName = etUserName;
    this.etUserPassword = etUserPassword;
    this.etUserWwPassword = etUserWwPassword;
    this.etVerifyCode = etVerifyCode;
    this.heartbeatTextView = heartbeatTextView;
    this.ivImgCode = ivImgCode;
    this.vGetMobileCode = vGetMobileCode;
    this.vRegister = vRegister;
  }

  /**
   * Narrows the root to NestedScrollView so callers get scrolling APIs without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root for bind rather than parent;
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains all thirteen ids; otherwise this throws.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to the failing view. For example, if
    // heartbeatTextView is absent, the nine lookups before it succeed and the message names
    // heartbeatTextView.
    missingId: {
      id = R.id.chk_service_agreement;
      AppTextView chkServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (chkServiceAgreement == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_mobileCode;
      AppEditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (etMobileCode == null) {
        break missingId;
      }

      id = R.id.et_realName;
      AppEditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.et_userName;
      AppEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_userPassword;
      AppEditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.et_userWwPassword;
      AppEditText etUserWwPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserWwPassword == null) {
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

      id = R.id.iv_img_code;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.v_get_mobileCode;
      AppTextView vGetMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetMobileCode == null) {
        break missingId;
      }

      id = R.id.v_register;
      AppTextView vRegister = ViewBindings.findChildViewById(rootView, id);
      if (vRegister == null) {
        break missingId;
      }

      // The root's class is checked only here, after every lookup has succeeded; a root of another
      // class throws ClassCastException.
      return new FragmentRegisterBinding((NestedScrollView) rootView, chkServiceAgreement, etEmail,
          etMobile, etMobileCode, etRealName, etUserName, etUserPassword, etUserWwPassword,
          etVerifyCode, heartbeatTextView, ivImgCode, vGetMobileCode, vRegister);
    }
    // Reached only through a break, so id belongs to the first missing view; getResourceName gives
    // its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
