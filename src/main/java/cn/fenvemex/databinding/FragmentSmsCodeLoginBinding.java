/*
 * Binds the SMS-code login layout to typed view references. inflate builds
 * R.layout.fragment_sms_code_login and passes the tree to bind. bind looks up eight child views by
 * id and stores them in public final fields next to the NestedScrollView root. The lookups run in
 * a fixed order and stop at the first id that cannot be found, which is reported through a
 * NullPointerException. Because of this, a constructed binding always holds every view.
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

import com.duxl.baselib.widget.HeartbeatTextView;
import com.flyco.roundview.RoundTextView;

public final class FragmentSmsCodeLoginBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to NestedScrollView, and returned by
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCheckBox chkPro;

  @NonNull
  public final AppEditText etMobile;

  @NonNull
  public final AppEditText etMobileCode;

  @NonNull
  public final HeartbeatTextView heartbeatTextView;

  @NonNull
  public final AppTextView tvForgetPassword;

  @NonNull
  public final AppTextView vGetMobileCode;

  @NonNull
  public final RoundTextView vLogin;

  @NonNull
  public final RoundTextView vOneKeyLogin;

  private FragmentSmsCodeLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCheckBox chkPro, @NonNull AppEditText etMobile, @NonNull AppEditText etMobileCode,
      @NonNull HeartbeatTextView heartbeatTextView, @NonNull AppTextView tvForgetPassword,
      @NonNull AppTextView vGetMobileCode, @NonNull RoundTextView vLogin,
      @NonNull RoundTextView vOneKeyLogin) {
    this.rootView = rootView;
    this.chkPro = chkPro;
    this.etMobile = etMobile;
    this.etMobileCode = etMobileCode;
    this.heartbeatTextView = heartbeatTextView;
    this.tvForgetPassword = tvForgetPassword;
    this.vGetMobileCode = vGetMobileCode;
    this.vLogin = vLogin;
    this.vOneKeyLogin = vOneKeyLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so the root's layout_ attributes get no layout params from a
   * parent; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentSmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params from
    // it without adding the view. Attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the eight ids. The root must itself be a
   * NestedScrollView, or the cast in the final step throws ClassCastException.
   */
  @NonNull
  public static FragmentSmsCodeLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides what is reported. If both et_mobile and v_login were absent, id
      // would still hold et_mobile at the break, so only that one is named.
      id = R.id.chk_pro;
      AppCheckBox chkPro = ViewBindings.findChildViewById(rootView, id);
      if (chkPro == null) {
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

      id = R.id.heartbeatTextView;
      HeartbeatTextView heartbeatTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatTextView == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      AppTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.v_get_mobileCode;
      AppTextView vGetMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetMobileCode == null) {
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

      // This is reached only when all eight lookups returned non-null views.
      return new FragmentSmsCodeLoginBinding((NestedScrollView) rootView, chkPro, etMobile,
          etMobileCode, heartbeatTextView, tvForgetPassword, vGetMobileCode, vLogin, vOneKeyLogin);
    }
    // The message carries the full resource name of the first missing id, e.g. "Missing required
    // view with ID: cn.fenvemex:id/et_mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
