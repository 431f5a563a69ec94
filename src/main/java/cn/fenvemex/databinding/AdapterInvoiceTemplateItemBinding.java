/*
 * Provides typed fields for the adapter_invoice_template_item layout: its RoundLinearLayout root
 * and the AppTextViews tv_time, tv_title, v_del and v_edit. Both inflate overloads build the view
 * tree and then delegate to bind. bind casts the root first, then looks up the four children in
 * that order. It constructs the holder only if all four are found, and otherwise throws a
 * NullPointerException with the resource name of the first missing id.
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

public final class AdapterInvoiceTemplateItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Refers to the same RoundLinearLayout as rootView and getRoot.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vDel;

  @NonNull
  public final AppTextView vEdit;

  /**
   * Private constructor; every instance comes from bind with all four children non-null.
   */
  private AdapterInvoiceTemplateItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout root, @NonNull AppTextView tvTime, @NonNull AppTextView tvTitle,
      @NonNull AppTextView vDel, @NonNull AppTextView vEdit) {
    this.rootView = rootView;
    this.root = root;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDel = vDel;
    this.vEdit = vEdit;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInvoiceTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInvoiceTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the root's layout params;
    // the following addView does the attach, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.adapter_invoice_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInvoiceTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Done before the lookups, so a root of the wrong type throws ClassCastException even when
      // children are missing.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_del;
      AppTextView vDel = ViewBindings.findChildViewById(rootView, id);
      if (vDel == null) {
        break missingId;
      }

      // Last lookup; if v_del was missing this line is never reached and id still names v_del.
      id = R.id.v_edit;
      AppTextView vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      return new AdapterInvoiceTemplateItemBinding((RoundLinearLayout) rootView, root, tvTime,
          tvTitle, vDel, vEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
