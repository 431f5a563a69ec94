/*
 * Binds the institution VIP purchase form layout to typed view references. inflate builds
 * R.layout.fragment_vip_buy_institution and hands the tree to bind. bind looks up twelve child
 * views by id in a fixed order: seven AppEditText fields, an ImageView, a RecyclerView and three
 * AppTextView controls. The first id that cannot be found ends the search and is thrown as a
 * NullPointerException naming that resource. A returned binding therefore holds all twelve views
 * plus the NestedScrollView root, which getRoot exposes.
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

public final class FragmentVipBuyInstitutionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppEditText etCompanyName;

  @NonNull
  public final AppEditText etDuties;

  @NonNull
  public final AppEditText etEmail;

  @NonNull
  public final AppEditText etImgCode;

  @NonNull
  public final AppEditText etPhone;

  @NonNull
  public final AppEditText etTryoutUser;

  @NonNull
  public final AppEditText etVerifyCode;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView vCommit;

  @NonNull
  public final AppTextView vContactUs;

  @NonNull
  public final AppTextView vGetMobileCode;

  private FragmentVipBuyInstitutionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppEditText etCompanyName, @NonNull AppEditText etDuties,
      @NonNull AppEditText etEmail, @NonNull AppEditText etImgCode, @NonNull AppEditText etPhone,
      @NonNull AppEditText etTryoutUser, @NonNull AppEditText etVerifyCode,
      @NonNull ImageView ivImgCode, @NonNull RecyclerView recyclerview,
      @NonNull AppTextView vCommit, @NonNull AppTextView vContactUs,
      @NonNull AppTextView vGetMobileCode) {
    this.rootView = rootView;
    this.etCompanyName = etCompanyName;
    this.etDuties = etDuties;
    this.etEmail = etEmail;
    this.etImgCode = etImgCode;
    this.etPhone = etPhone;
    this.etTryoutUser = etTryoutUser;
    this.etVerifyCode = etVerifyCode;
    this.ivImgCode = ivImgCode;
    this.recyclerview = recyclerview;
    this.vCommit = vCommit;
    this.vContactUs = vContactUs;
    this.vGetMobileCode = vGetMobileCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBuyInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBuyInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params.
    // Attaching is left to the addView call, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_buy_institution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView containing all twelve ids, or bind throws.
   */
  @NonNull
  public static FragmentVipBuyInstitutionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The ids are checked top to bottom, so the error names the earliest missing one. For
      // example, if et_email and v_commit were both missing, the search stops at et_email and
      // v_commit is never looked up.
      id = R.id.et_company_name;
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

      id = R.id.et_img_code;
      AppEditText etImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etImgCode == null) {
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

      id = R.id.et_verify_code;
      AppEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCode == null) {
        break missingId;
      }

      // The recyclerview id is shared in name with the personal purchase layout, but each lookup
      // searches only the tree under this rootView.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.v_commit;
      AppTextView vCommit = ViewBindings.findChildViewById(rootView, id);
      if (vCommit == null) {
        break missingId;
      }

      id = R.id.v_contact_us;
      AppTextView vContactUs = ViewBindings.findChildViewById(rootView, id);
      if (vContactUs == null) {
        break missingId;
      }

      id = R.id.v_get_mobile_code;
      AppTextView vGetMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetMobileCode == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The cast throws ClassCastException if the
      // root is some other view type.
      return new FragmentVipBuyInstitutionBinding((NestedScrollView) rootView, etCompanyName,
          etDuties, etEmail, etImgCode, etPhone, etTryoutUser, etVerifyCode, ivImgCode, recyclerview,
          vCommit, vContactUs, vGetMobileCode);
    }
    // The first missing id is turned into its resource name, e.g. "cn.fenvemex:id/et_email", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
