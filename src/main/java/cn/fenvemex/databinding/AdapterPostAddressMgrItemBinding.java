/*
 * Binds the adapter_post_address_mgr_item layout, a RoundLinearLayout holding seven text views:
 * tv_name, tv_phone, tv_address, tv_address_detail, v_default, v_del and v_edit. inflate inflates
 * and forwards to bind, which resolves each child in a fixed order. bind returns a binding with
 * every field set, or throws naming the first absent ID. Unlike bindings that alias the root in a
 * public field, the root here is reachable only through getRoot.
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

public final class AdapterPostAddressMgrItemBinding implements ViewBinding {
  /**
   * Sole reference to the root; no public alias exists, so callers use getRoot.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppTextView tvAddress;

  @NonNull
  public final AppTextView tvAddressDetail;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvPhone;

  /**
   * Like the other six children, this is typed AppTextView, so a view with this ID of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final AppTextView vDefault;

  @NonNull
  public final AppTextView vDel;

  @NonNull
  public final AppTextView vEdit;

  private AdapterPostAddressMgrItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppTextView tvAddress, @NonNull AppTextView tvAddressDetail,
      @NonNull AppTextView tvName, @NonNull AppTextView tvPhone, @NonNull AppTextView vDefault,
      @NonNull AppTextView vDel, @NonNull AppTextView vEdit) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.vDefault = vDefault;
    this.vDel = vDel;
    this.vEdit = vEdit;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPostAddressMgrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPostAddressMgrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only informs layout params, and the attach, when
    // requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_post_address_mgr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPostAddressMgrItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Seven lookups follow in a fixed order, tv_address first and v_edit last; with tv_name and
      // v_edit both absent, the message names tv_name.
      id = R.id.tv_address;
      AppTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      AppTextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.v_default;
      AppTextView vDefault = ViewBindings.findChildViewById(rootView, id);
      if (vDefault == null) {
        break missingId;
      }

      id = R.id.v_del;
      AppTextView vDel = ViewBindings.findChildViewById(rootView, id);
      if (vDel == null) {
        break missingId;
      }

      id = R.id.v_edit;
      AppTextView vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      // The root is cast only here, once all seven children are found.
      return new AdapterPostAddressMgrItemBinding((RoundLinearLayout) rootView, tvAddress,
          tvAddressDetail, tvName, tvPhone, vDefault, vDel, vEdit);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
