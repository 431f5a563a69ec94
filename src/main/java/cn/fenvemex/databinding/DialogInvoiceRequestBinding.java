/*
 * Gives typed access to the dialog_invoice_request layout: a LinearLayoutCompat, a RecyclerView
 * and eight AppTextViews beneath a RoundLinearLayout root. The inflate overloads create the view
 * tree and pass it to bind. bind resolves the ten ids one by one in a fixed order and calls the
 * private constructor only after all of them succeed. The first id found missing ends the lookups
 * and goes into a NullPointerException message, so a returned binding never carries a null field.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogInvoiceRequestBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as RoundLinearLayout rather than View.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llOpt;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerviewOrder;

  @NonNull
  public final AppTextView tvBillingType;

  @NonNull
  public final AppTextView tvEmail;

  @NonNull
  public final AppTextView tvInvoiceTitle;

  @NonNull
  public final AppTextView tvInvoiceType;

  @NonNull
  public final AppTextView tvOptLeft;

  @NonNull
  public final AppTextView tvOptRight;

  @NonNull
  public final AppTextView tvSelectInvoiceTemplate;

  @NonNull
  public final AppTextView tvTotalAmount;

  /**
   * Stores the root and the ten views exactly as bind passes them; bind is its only caller because
   * it is private.
   */
  private DialogInvoiceRequestBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayoutCompat llOpt, @NonNull RecyclerView recyclerviewOrder,
      @NonNull AppTextView tvBillingType, @NonNull AppTextView tvEmail,
      @NonNull AppTextView tvInvoiceTitle, @NonNull AppTextView tvInvoiceType,
      @NonNull AppTextView tvOptLeft, @NonNull AppTextView tvOptRight,
      @NonNull AppTextView tvSelectInvoiceTemplate, @NonNull AppTextView tvTotalAmount) {
    this.rootView = rootView;
    this.llOpt = llOpt;
    this.recyclerviewOrder = recyclerviewOrder;
    this.tvBillingType = tvBillingType;
    this.tvEmail = tvEmail;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvInvoiceType = tvInvoiceType;
    this.tvOptLeft = tvOptLeft;
    this.tvOptRight = tvOptRight;
    this.tvSelectInvoiceTemplate = tvSelectInvoiceTemplate;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given parent-derived layout params.
   */
  @NonNull
  public static DialogInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params; attachToRoot is fixed
    // false, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_invoice_request, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failure there leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // ll_opt is tried first and tv_total_amount last; for a layout missing both recyclerview_order
    // and tv_email, the message names recyclerview_order.
    missingId: {
      id = R.id.ll_opt;
      LinearLayoutCompat llOpt = ViewBindings.findChildViewById(rootView, id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.recyclerview_order;
      RecyclerView recyclerviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOrder == null) {
        break missingId;
      }

      id = R.id.tv_billing_type;
      AppTextView tvBillingType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingType == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      AppTextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      AppTextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_opt_left;
      AppTextView tvOptLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOptLeft == null) {
        break missingId;
      }

      id = R.id.tv_opt_right;
      AppTextView tvOptRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOptRight == null) {
        break missingId;
      }

      id = R.id.tv_select_invoice_template;
      AppTextView tvSelectInvoiceTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInvoiceTemplate == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      AppTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root has a different type, even after all ten
      // lookups succeed.
      return new DialogInvoiceRequestBinding((RoundLinearLayout) rootView, llOpt, recyclerviewOrder,
          tvBillingType, tvEmail, tvInvoiceTitle, tvInvoiceType, tvOptLeft, tvOptRight,
          tvSelectInvoiceTemplate, tvTotalAmount);
    }
    // Turns the failing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
