/*
 * Binds the dialog_contact_us layout, whose root is a plain LinearLayout, to fields for an
 * ImageView iv_qr, AppTextViews tv_exclusive_customer and tv_tel400, and an ImageFilterView
 * v_close. The inflate overloads create the tree and call bind, and bind can also be used directly
 * on an existing tree. It checks ids in field order and throws on the first one not found.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final AppTextView tvExclusiveCustomer;

  @NonNull
  public final AppTextView tvTel400;

  @NonNull
  public final ImageFilterView vClose;

  /**
   * The constructor is private, so holders exist only through bind, which passes in views it has
   * already checked for null.
   */
  private DialogContactUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQr,
      @NonNull AppTextView tvExclusiveCustomer, @NonNull AppTextView tvTel400,
      @NonNull ImageFilterView vClose) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.tvExclusiveCustomer = tvExclusiveCustomer;
    this.tvTel400 = tvTel400;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_customer;
      AppTextView tvExclusiveCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveCustomer == null) {
        break missingId;
      }

      id = R.id.tv_tel400;
      AppTextView tvTel400 = ViewBindings.findChildViewById(rootView, id);
      if (tvTel400 == null) {
        break missingId;
      }

      id = R.id.v_close;
      // findChildViewById is generic, so the result is assigned as ImageFilterView without a
      // visible cast. If the view under v_close has another type, a ClassCastException occurs at
      // this assignment.
      ImageFilterView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only fits trees whose top view is a
      // LinearLayout or a subclass.
      return new DialogContactUsBinding((LinearLayout) rootView, ivQr, tvExclusiveCustomer,
          tvTel400, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
