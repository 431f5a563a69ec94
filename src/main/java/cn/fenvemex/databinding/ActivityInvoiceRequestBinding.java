/*
 * Binds the activity_invoice_request layout, a LinearLayout root holding a SmartRecyclerView and
 * an AppTextView. bind looks up smartRecyclerView, then v_commit, and returns a binding only when
 * both exist. A missing view produces a NullPointerException naming its ID, and a returned
 * instance never has a null field.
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

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityInvoiceRequestBinding implements ViewBinding {
  /**
   * Typed as android.widget.LinearLayout rather than LinearLayoutCompat, so getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vCommit;

  private ActivityInvoiceRequestBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vCommit) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vCommit = vCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView, not by the inflater; the parent only supplies layout params.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityInvoiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_commit;
      AppTextView vCommit = ViewBindings.findChildViewById(rootView, id);
      if (vCommit == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; another view type throws
      // ClassCastException.
      return new ActivityInvoiceRequestBinding((LinearLayout) rootView, smartRecyclerView, vCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
