/*
 * Binds the activity_invoice_mgr layout: a ScrollIndicatorView, a ViewPager and two AppTextView
 * views under a LinearLayoutCompat root. inflate forwards the inflated root to bind, which
 * resolves the four IDs in order. bind constructs the binding only if all four are found,
 * otherwise it throws a NullPointerException naming the first missing one. Neither the indicator
 * nor the pager is configured here; the binding only holds the references.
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
import androidx.viewpager.widget.ViewPager;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public final class ActivityInvoiceMgrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final AppTextView vCreateTemplate;

  @NonNull
  public final AppTextView vRequestInvoice;

  @NonNull
  public final ViewPager viewPager;

  private ActivityInvoiceMgrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScrollIndicatorView indicator, @NonNull AppTextView vCreateTemplate,
      @NonNull AppTextView vRequestInvoice, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vCreateTemplate = vCreateTemplate;
    this.vRequestInvoice = vRequestInvoice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so nothing is attached and the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityInvoiceMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is fixed to false. When attachToParent is true, the view is added
    // by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_invoice_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceMgrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup. If viewPager is the only missing view, id equals
    // R.id.viewPager when the block is left, and that name appears in the message.
    missingId: {
      id = R.id.indicator;
      ScrollIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.v_create_template;
      AppTextView vCreateTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vCreateTemplate == null) {
        break missingId;
      }

      id = R.id.v_request_invoice;
      AppTextView vRequestInvoice = ViewBindings.findChildViewById(rootView, id);
      if (vRequestInvoice == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayoutCompat root.
      return new ActivityInvoiceMgrBinding((LinearLayoutCompat) rootView, indicator,
          vCreateTemplate, vRequestInvoice, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
