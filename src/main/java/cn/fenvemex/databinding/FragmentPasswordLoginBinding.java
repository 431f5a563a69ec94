/*
 * Binds the fragment_password_login layout to typed view references. inflate builds the tree and
 * hands its root to bind, which finds ten required views by id in a fixed order and stops at the
 * first one missing. Otherwise bind builds an immutable binding with the root cast to
 * NestedScrollView, so each public field is non-null for the life of the binding.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppCheckBox;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundTextView;

/**
 * The fields hold three AppCheckBox, two AppEditText, three AppTextView and two RoundTextView
 * views. Their types must match the layout's classes, or bind fails with ClassCastException at
 * that lookup.
 */
public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCheckBox chkAutoLogin;

  @NonNull
  public final AppCheckBox chkPro;

  @NonNull
  public final AppCheckBox chkRememberPassword;

  @NonNull
  public final AppEditText etAccount;

  @NonNull
  public final AppEditText etPassword;

  @NonNull
  public final AppTextView tvForgetPassword;

  @NonNull
  public final AppTextView vAccountLabel;

  @NonNull
  public final RoundTextView vLogin;

  @NonNull
  public final RoundTextView vOneKeyLogin;

  @NonNull
  public final AppTextView vPwdLabel;

  /**
   * Private, so every instance comes from bind after all ten null checks have passed.
   */
  private FragmentPasswordLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCheckBox chkAutoLogin, @NonNull AppCheckBox chkPro,
      @NonNull AppCheckBox chkRememberPassword, @NonNull AppEditText etAccount,
      @NonNull AppEditText etPassword, @NonNull AppTextView tvForgetPassword,
      @NonNull AppTextView vAccountLabel, @NonNull RoundTextView vLogin,
      @NonNull RoundTextView vOneKeyLogin, @NonNull AppTextView vPwdLabel) {
    this.rootView = rootView;
    this.chkAutoLogin = chkAutoLogin;
    this.chkPro = chkPro;
    this.chkRememberPassword = chkRememberPassword;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.vAccountLabel = vAccountLabel;
    this.vLogin = vLogin;
    this.vOneKeyLogin = vOneKeyLogin;
    this.vPwdLabel = vPwdLabel;
  }

  /**
   * Returns the root narrowed to NestedScrollView so callers can use scrolling APIs without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls a method
   * on it.
   */
  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself, which
    // bind needs, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that holds all ten ids; otherwise this throws instead of
   * returning.
   */
  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here with id set to the failing view, skipping the return. For
    // example, if et_password is missing, the first four lookups succeed and the message names
    // et_password.
    missingId: {
      id = R.id.chk_auto_login;
      AppCheckBox chkAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoLogin == null) {
        break missingId;
      }

      id = R.id.chk_pro;
      AppCheckBox chkPro = ViewBindings.findChildViewById(rootView, id);
      if (chkPro == null) {
        break missingId;
      }

      id = R.id.chk_remember_password;
      AppCheckBox chkRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (chkRememberPassword == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      AppTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.v_account_label;
      AppTextView vAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLabel == null) {
        break missingId;
      }

      id = R.id.v_login;
      RoundTextView vLogin = ViewBindings.findChildViewById(rootView, id);
      if (vLogin == null) {
        break missingId;
      }

      id = R.id.v_one_key_login;
      RoundTextView vOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (vOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.v_pwd_label;
      AppTextView vPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (vPwdLabel == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of another class throws
      // ClassCastException here.
      return new FragmentPasswordLoginBinding((NestedScrollView) rootView, chkAutoLogin, chkPro,
          chkRememberPassword, etAccount, etPassword, tvForgetPassword, vAccountLabel, vLogin,
          vOneKeyLogin, vPwdLabel);
    }
    // getResourceName turns the recorded id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
