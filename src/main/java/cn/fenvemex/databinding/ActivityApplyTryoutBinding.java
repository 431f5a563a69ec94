/*
 * Gives typed access to every required view of the activity_apply_tryout layout, whose root is a
 * NestedScrollView. The two inflate overloads create the view tree and pass it to bind, while bind
 * can also be called on a tree inflated elsewhere. bind fetches the thirteen children one at a
 * time in a fixed order and stops at the first one that is absent. From that point it reports the
 * missing id by name instead of returning a partly filled object. Each constructed instance
 * therefore holds non-null references only, assigned once and never changed.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.HeartbeatTextView;

public final class ActivityApplyTryoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppEditText etCompanyName;

  @NonNull
  public final AppEditText etDuties;

  @NonNull
  public final AppEditText etEmail;

  @NonNull
  public final AppEditText etMobileCode;

  @NonNull
  public final AppEditText etPhone;

  @NonNull
  public final AppEditText etTryoutUser;

  @NonNull
  public final AppEditText etVerifyCode;

  @NonNull
  public final HeartbeatTextView heartbeatTextView;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final RecyclerView recyclerviewTryout;

  @NonNull
  public final AppTextView vCommit;

  @NonNull
  public final AppTextView vGetMobileCode;

  /**
   * Private constructor; only bind calls it, and only once all thirteen lookups have returned
   * non-null.
   */
  private ActivityApplyTryoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppEditText etCompanyName, @NonNull AppEditText etDuties,
      @NonNull AppEditText etEmail, @NonNull AppEditText etMobileCode,
      @NonNull AppEditText etPhone, @NonNull AppEditText etTryoutUser,
      @NonNull AppEditText etVerifyCode, @NonNull HeartbeatTextView heartbeatTextView,
      @NonNull ImageView ivImgCode, @NonNull ImageView ivQr,
      @NonNull RecyclerView recyclerviewTryout, @NonNull AppTextView vCommit,
      @NonNull AppTextView vGetMobileCode) {
    this.rootView = rootView;
    this.etCompanyName = etCompanyName;
    this.etDuties = etDuties;
    this.etEmail = etEmail;
    this.etMobileCode = etMobileCode;
    this.etPhone = etPhone;
    this.etTryoutUser = etTryoutUser;
    this.etVerifyCode = etVerifyCode;
    this.heartbeatTextView = heartbeatTextView;
    this.ivImgCode = ivImgCode;
    this.ivQr = ivQr;
    this.recyclerviewTryout = recyclerviewTryout;
    this.vCommit = vCommit;
    this.vGetMobileCode = vGetMobileCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyTryoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyTryoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root that bind expects. The
    // parent, when present, still supplies layout params, and a manual addView follows only on
    // request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_apply_tryout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyTryoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_company_name;
      // The lookups run in this order and stop at the first miss. If both et_email and iv_qr are
      // absent, only et_email is reported, because it is checked earlier.
      AppEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_duties;
      AppEditText etDuties = ViewBindings.findChildViewById(rootView, id);
      if (etDuties == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile_code;
      AppEditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (etMobileCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_tryout_user;
      AppEditText etTryoutUser = ViewBindings.findChildViewById(rootView, id);
      if (etTryoutUser == null) {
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

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.recyclerview_tryout;
      // Found and stored like the other views; no adapter or layout manager is attached at this
      // point.
      RecyclerView recyclerviewTryout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTryout == null) {
        break missingId;
      }

      id = R.id.v_commit;
      AppTextView vCommit = ViewBindings.findChildViewById(rootView, id);
      if (vCommit == null) {
        break missingId;
      }

      id = R.id.v_get_mobileCode;
      AppTextView vGetMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetMobileCode == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a missing child is reported
      // before a root of the wrong type would be.
      return new ActivityApplyTryoutBinding((NestedScrollView) rootView, etCompanyName, etDuties,
          etEmail, etMobileCode, etPhone, etTryoutUser, etVerifyCode, heartbeatTextView, ivImgCode,
          ivQr, recyclerviewTryout, vCommit, vGetMobileCode);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message. The
    // exception is a NullPointerException that carries that name, not one raised by a null
    // dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
