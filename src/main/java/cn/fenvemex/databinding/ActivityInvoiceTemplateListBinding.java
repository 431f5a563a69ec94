/*
 * Binds the activity_invoice_template_list layout, a LinearLayoutCompat root with a
 * SmartRecyclerView and an AppTextView. Either inflate overload ends in bind, which finds
 * smartRecyclerView and then v_create. bind builds the binding only when both exist; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityInvoiceTemplateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Uses the same ID, smartRecyclerView, as the list in the invoice request layout. Each lookup is
   * scoped to its own root, so the shared ID does not clash.
   */
  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vCreate;

  private ActivityInvoiceTemplateListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vCreate) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vCreate = vCreate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The view is attached by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invoice_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceTemplateListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If smartRecyclerView is missing, the block is left with id equal to R.id.smartRecyclerView,
    // and v_create is never looked up.
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_create;
      AppTextView vCreate = ViewBindings.findChildViewById(rootView, id);
      if (vCreate == null) {
        break missingId;
      }

      return new ActivityInvoiceTemplateListBinding((LinearLayoutCompat) rootView,
          smartRecyclerView, vCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
