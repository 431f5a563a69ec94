/*
 * Gives typed access to the five AppTextView children of the adapter_invoice_mgr_item layout,
 * whose root is a RoundLinearLayout. Callers either inflate the layout, optionally into a parent,
 * or pass an existing view to bind; both routes end in bind. bind checks the children in the order
 * tv_address, tv_header_name, tv_invoice_price, tv_invoice_state, tv_time. It constructs the
 * holder only when all five are present; the first one absent stops the search and is named in a
 * NullPointerException.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterInvoiceMgrItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; this binding has no separate public root
   * field.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppTextView tvAddress;

  @NonNull
  public final AppTextView tvHeaderName;

  @NonNull
  public final AppTextView tvInvoicePrice;

  @NonNull
  public final AppTextView tvInvoiceState;

  @NonNull
  public final AppTextView tvTime;

  /**
   * Private so that instances exist only after bind has found every child.
   */
  private AdapterInvoiceMgrItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppTextView tvAddress, @NonNull AppTextView tvHeaderName,
      @NonNull AppTextView tvInvoicePrice, @NonNull AppTextView tvInvoiceState,
      @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvHeaderName = tvHeaderName;
    this.tvInvoicePrice = tvInvoicePrice;
    this.tvInvoiceState = tvInvoiceState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInvoiceMgrItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInvoiceMgrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // while leaving attachment to the check below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_invoice_mgr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInvoiceMgrItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If, say, tv_invoice_price is missing, the first two lookups succeed and id is left at
    // tv_invoice_price. The last two lookups are skipped and control jumps to the throw.
    missingId: {
      id = R.id.tv_address;
      AppTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_header_name;
      AppTextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tv_invoice_price;
      AppTextView tvInvoicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicePrice == null) {
        break missingId;
      }

      id = R.id.tv_invoice_state;
      AppTextView tvInvoiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a RoundLinearLayout throws
      // ClassCastException only once every child has been found.
      return new AdapterInvoiceMgrItemBinding((RoundLinearLayout) rootView, tvAddress, tvHeaderName,
          tvInvoicePrice, tvInvoiceState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
