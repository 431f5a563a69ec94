/*
 * Gives typed access to the dialog_pay layout: a RoundLinearLayout root, two LinearLayoutCompat
 * containers, two AppTextView children and an ImageView. inflate builds the view tree and passes
 * its root to bind. bind fetches each required child by id and constructs the instance only once
 * all five are present. The first missing id produces a NullPointerException, and a root that is
 * not a RoundLinearLayout produces a ClassCastException.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llPayAlipay;

  @NonNull
  public final LinearLayoutCompat llPayWx;

  @NonNull
  public final AppTextView tvPayTips;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final AppTextView vPay;

  private DialogPayBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayoutCompat llPayAlipay, @NonNull LinearLayoutCompat llPayWx,
      @NonNull AppTextView tvPayTips, @NonNull ImageView vClose, @NonNull AppTextView vPay) {
    this.rootView = rootView;
    this.llPayAlipay = llPayAlipay;
    this.llPayWx = llPayWx;
    this.tvPayTips = tvPayTips;
    this.vClose = vClose;
    this.vPay = vPay;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller gets a detached root to add wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; parent only informs layout params. If
    // attachToParent is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump past the constructor. Because id was
    // assigned just before the failing lookup, it names that view. For example, a missing
    // ll_pay_wx leaves tv_pay_tips, v_close and v_pay unchecked.
    missingId: {
      id = R.id.ll_pay_alipay;
      LinearLayoutCompat llPayAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAlipay == null) {
        break missingId;
      }

      id = R.id.ll_pay_wx;
      LinearLayoutCompat llPayWx = ViewBindings.findChildViewById(rootView, id);
      if (llPayWx == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      AppTextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.v_close;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_pay;
      AppTextView vPay = ViewBindings.findChildViewById(rootView, id);
      if (vPay == null) {
        break missingId;
      }

      // Every child is non-null at this point, which matches the @NonNull fields filled by the
      // private constructor.
      return new DialogPayBinding((RoundLinearLayout) rootView, llPayAlipay, llPayWx, tvPayTips,
          vClose, vPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
