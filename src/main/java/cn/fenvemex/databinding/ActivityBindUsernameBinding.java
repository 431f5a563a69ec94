/*
 * Gathers the ten required views of the activity_bind_username layout, rooted in a
 * NestedScrollView, into final fields that callers use instead of repeated id lookups. Both
 * inflate methods create the tree and hand its root to bind, and bind also accepts a root inflated
 * elsewhere. bind searches for each id in the order written and passes the results to the private
 * constructor only when all of them were found. The first missing id stops the search and produces
 * an exception naming it. An instance therefore never holds a null view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppCheckBox;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityBindUsernameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCheckBox chkPro;

  @NonNull
  public final AppEditText etPassword;

  @NonNull
  public final AppEditText etPassword2;

  @NonNull
  public final AppEditText etUsername;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final AppTextView tvMobile;

  @NonNull
  public final TextView tvPwd1ErrTint;

  @NonNull
  public final TextView tvPwd2ErrTint;

  @NonNull
  public final TextView tvUsernameErrTint;

  @NonNull
  public final AppTextView vCommit;

  /**
   * Only bind constructs instances, after confirming all ten child views exist.
   */
  private ActivityBindUsernameBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCheckBox chkPro, @NonNull AppEditText etPassword,
      @NonNull AppEditText etPassword2, @NonNull AppEditText etUsername,
      @NonNull LinearLayout llMobile, @NonNull AppTextView tvMobile,
      @NonNull TextView tvPwd1ErrTint, @NonNull TextView tvPwd2ErrTint,
      @NonNull TextView tvUsernameErrTint, @NonNull AppTextView vCommit) {
    this.rootView = rootView;
    this.chkPro = chkPro;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.etUsername = etUsername;
    this.llMobile = llMobile;
    this.tvMobile = tvMobile;
    this.tvPwd1ErrTint = tvPwd1ErrTint;
    this.tvPwd2ErrTint = tvPwd2ErrTint;
    this.tvUsernameErrTint = tvUsernameErrTint;
    this.vCommit = vCommit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind casts. Attaching
    // is done afterwards by addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindUsernameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chk_pro;
      // The search follows declaration order and ends at the first miss. With et_password2 and
      // tv_mobile both absent, et_password2 is reported, because it comes earlier.
      AppCheckBox chkPro = ViewBindings.findChildViewById(rootView, id);
      if (chkPro == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password2;
      AppEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      AppTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_pwd1_err_tint;
      TextView tvPwd1ErrTint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd1ErrTint == null) {
        break missingId;
      }

      id = R.id.tv_pwd2_err_tint;
      TextView tvPwd2ErrTint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd2ErrTint == null) {
        break missingId;
      }

      id = R.id.tv_username_err_tint;
      TextView tvUsernameErrTint = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameErrTint == null) {
        break missingId;
      }

      id = R.id.v_commit;
      AppTextView vCommit = ViewBindings.findChildViewById(rootView, id);
      if (vCommit == null) {
        break missingId;
      }

      // The root is cast after all children are confirmed, so a missing child is reported before a
      // root of the wrong type.
      return new ActivityBindUsernameBinding((NestedScrollView) rootView, chkPro, etPassword,
          etPassword2, etUsername, llMobile, tvMobile, tvPwd1ErrTint, tvPwd2ErrTint,
          tvUsernameErrTint, vCommit);
    }
    // Looks up the readable name of the id stored when the search stopped. If v_commit is the only
    // absent view, the message ends in id/v_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
