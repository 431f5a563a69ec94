/*
 * Wraps the adapter_invoice_request_item layout, rooted at a RoundLinearLayout, with fields for
 * its two ImageViews and five AppTextViews. inflate builds the tree and passes it to bind. bind
 * finds iv_checked, then casts the root, then finds the other six children in the order
 * tv_business_details, tv_header_name, tv_invoice_price, tv_no, tv_time, v_expand. It builds the
 * holder only when all seven children exist, and otherwise throws naming the first absent id. The
 * root field and getRoot refer to the same RoundLinearLayout.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterInvoiceRequestItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Same instance as rootView; exposed as a public field, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvBusinessDetails;

  @NonNull
  public final AppTextView tvHeaderName;

  @NonNull
  public final AppTextView tvInvoicePrice;

  @NonNull
  public final AppTextView tvNo;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final ImageView vExpand;

  /**
   * Private; bind is the sole caller and passes the root view twice, once for rootView and once
   * for root.
   */
  private AdapterInvoiceRequestItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull RoundLinearLayout root,
      @NonNull AppTextView tvBusinessDetails, @NonNull AppTextView tvHeaderName,
      @NonNull AppTextView tvInvoicePrice, @NonNull AppTextView tvNo, @NonNull AppTextView tvTime,
      @NonNull ImageView vExpand) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.root = root;
    this.tvBusinessDetails = tvBusinessDetails;
    this.tvHeaderName = tvHeaderName;
    this.tvInvoicePrice = tvInvoicePrice;
    this.tvNo = tvNo;
    this.tvTime = tvTime;
    this.vExpand = vExpand;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInvoiceRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInvoiceRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the root when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_invoice_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInvoiceRequestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first miss breaks out with id still set to it, so when
    // several children are absent only the earliest is reported.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // This cast sits after the iv_checked lookup, so a missing iv_checked yields the
      // NullPointerException below before a wrong root type can cause a ClassCastException.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.tv_business_details;
      AppTextView tvBusinessDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDetails == null) {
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

      id = R.id.tv_no;
      AppTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_expand;
      ImageView vExpand = ViewBindings.findChildViewById(rootView, id);
      if (vExpand == null) {
        break missingId;
      }

      return new AdapterInvoiceRequestItemBinding((RoundLinearLayout) rootView, ivChecked, root,
          tvBusinessDetails, tvHeaderName, tvInvoicePrice, tvNo, tvTime, vExpand);
    }
    // The message takes the full resource name of id, for example one ending in id/tv_no if tv_no
    // was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
