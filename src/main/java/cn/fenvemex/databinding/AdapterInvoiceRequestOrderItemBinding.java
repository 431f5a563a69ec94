/*
 * Binds the adapter_invoice_request_order_item layout, whose root is a LinearLayout, to its
 * tv_amount and tv_title AppTextViews. inflate builds the tree and passes the root to bind. bind
 * casts the root, looks up the two children, and either returns the holder or throws naming the
 * first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterInvoiceRequestOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvAmount;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Only bind calls this, and only after both lookups have found their views.
   */
  private AdapterInvoiceRequestOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull AppTextView tvAmount, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInvoiceRequestOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInvoiceRequestOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches the root below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_invoice_request_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInvoiceRequestOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_amount;
      AppTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Reached only if tv_amount was found; if tv_title is then absent, id keeps its value and
      // the throw names it.
      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterInvoiceRequestOrderItemBinding((LinearLayout) rootView, root, tvAmount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
