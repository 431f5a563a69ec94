/*
 * Binds the activity_invoice_create_template form layout under a LinearLayoutCompat root. The
 * bound views are three AppEditText inputs, an AppCheckBox, a RadioGroup, two AppRadioButton
 * views, a LinearLayoutCompat section, a plain View and an AppTextView. inflate passes the root to
 * bind, which resolves all ten views by ID in field order. bind builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing ID. The
 * fields only hold references: no input is read, checked or set here.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppCheckBox;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppRadioButton;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityInvoiceCreateTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCheckBox chkInvoiceType;

  @NonNull
  public final AppEditText etInvoiceTitle;

  @NonNull
  public final AppEditText etRegisterEmail;

  @NonNull
  public final AppEditText etTaxRegisterNumber;

  /**
   * The view bound here is a layout container rather than an input, so only the container type's
   * methods are available on it without a cast.
   */
  @NonNull
  public final LinearLayoutCompat llTaxRegistrationNumber;

  @NonNull
  public final AppRadioButton radioEnterprise;

  @NonNull
  public final RadioGroup radioGroupBillingType;

  @NonNull
  public final AppRadioButton radioPerson;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vSave;

  /**
   * Only bind calls this constructor, after all ten lookups returned non-null.
   */
  private ActivityInvoiceCreateTemplateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCheckBox chkInvoiceType, @NonNull AppEditText etInvoiceTitle,
      @NonNull AppEditText etRegisterEmail, @NonNull AppEditText etTaxRegisterNumber,
      @NonNull LinearLayoutCompat llTaxRegistrationNumber, @NonNull AppRadioButton radioEnterprise,
      @NonNull RadioGroup radioGroupBillingType, @NonNull AppRadioButton radioPerson,
      @NonNull View vLine, @NonNull AppTextView vSave) {
    this.rootView = rootView;
    this.chkInvoiceType = chkInvoiceType;
    this.etInvoiceTitle = etInvoiceTitle;
    this.etRegisterEmail = etRegisterEmail;
    this.etTaxRegisterNumber = etTaxRegisterNumber;
    this.llTaxRegistrationNumber = llTaxRegistrationNumber;
    this.radioEnterprise = radioEnterprise;
    this.radioGroupBillingType = radioGroupBillingType;
    this.radioPerson = radioPerson;
    this.vLine = vLine;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceCreateTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout attributes resolve against it.
   * The view is attached by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityInvoiceCreateTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_create_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceCreateTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.chk_invoiceType;
      AppCheckBox chkInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (chkInvoiceType == null) {
        break missingId;
      }

      id = R.id.et_invoice_title;
      AppEditText etInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.et_register_email;
      AppEditText etRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.et_tax_register_number;
      AppEditText etTaxRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxRegisterNumber == null) {
        break missingId;
      }

      id = R.id.ll_tax_registration_number;
      LinearLayoutCompat llTaxRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (llTaxRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.radio_enterprise;
      AppRadioButton radioEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (radioEnterprise == null) {
        break missingId;
      }

      id = R.id.radio_group_billing_type;
      // The group is looked up by its own ID, like the radio buttons. If the group's ID is renamed
      // in the layout, binding fails even when both buttons still resolve.
      RadioGroup radioGroupBillingType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBillingType == null) {
        break missingId;
      }

      id = R.id.radio_person;
      AppRadioButton radioPerson = ViewBindings.findChildViewById(rootView, id);
      if (radioPerson == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_save;
      AppTextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayoutCompat root; another view type
      // throws ClassCastException after all lookups have succeeded.
      return new ActivityInvoiceCreateTemplateBinding((LinearLayoutCompat) rootView, chkInvoiceType,
          etInvoiceTitle, etRegisterEmail, etTaxRegisterNumber, llTaxRegistrationNumber,
          radioEnterprise, radioGroupBillingType, radioPerson, vLine, vSave);
    }
    // getResourceName returns the full "package:type/entry" form, e.g. "cn.fenvemex:id/v_save", so
    // the message names the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means callers are not forced to catch it. A layout missing
    // any of the ten IDs fails here, at bind time, rather than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
