/*
 * Binds the activity_create_address layout, rooted at a LinearLayoutCompat, to fields for four
 * AppEditText inputs, one plain TextView and two AppTextView children. Callers either inflate
 * through one of the inflate overloads or attach to an existing tree through bind. Both paths end
 * in bind, which checks seven ids one after another and throws on the first absent one, so a
 * returned holder never has a null field.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityCreateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppEditText etAddress;

  @NonNull
  public final AppEditText etMailUserName;

  @NonNull
  public final AppEditText etMobilePhone;

  @NonNull
  public final AppEditText etPostCode;

  /**
   * Unlike the fields around it, this one is a platform TextView, so any TextView found under
   * tv_pro fits it.
   */
  @NonNull
  public final TextView tvPro;

  @NonNull
  public final AppTextView tvProvinceCityPost;

  @NonNull
  public final AppTextView vSave;

  /**
   * Parameter order matches the field order, and bind passes the views in that same order.
   */
  private ActivityCreateAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppEditText etAddress, @NonNull AppEditText etMailUserName,
      @NonNull AppEditText etMobilePhone, @NonNull AppEditText etPostCode, @NonNull TextView tvPro,
      @NonNull AppTextView tvProvinceCityPost, @NonNull AppTextView vSave) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etMailUserName = etMailUserName;
    this.etMobilePhone = etMobilePhone;
    this.etPostCode = etPostCode;
    this.tvPro = tvPro;
    this.tvProvinceCityPost = tvProvinceCityPost;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returned typed as LinearLayoutCompat, the concrete root type that bind casts to.
    return rootView;
  }

  @NonNull
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives root layout params from parent while
    // still returning root. It is added to parent below only on request, and that request needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_create_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_address;
      AppEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_mail_user_name;
      AppEditText etMailUserName = ViewBindings.findChildViewById(rootView, id);
      if (etMailUserName == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      AppEditText etMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.et_post_code;
      AppEditText etPostCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      // The generic lookup is assigned to the declared type, so a view with this id of an
      // unrelated class fails with ClassCastException instead of reaching the null check.
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_province_city_post;
      AppTextView tvProvinceCityPost = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceCityPost == null) {
        break missingId;
      }

      id = R.id.v_save;
      AppTextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      return new ActivityCreateAddressBinding((LinearLayoutCompat) rootView, etAddress,
          etMailUserName, etMobilePhone, etPostCode, tvPro, tvProvinceCityPost, vSave);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if only the save view is absent, the message carries the name for R.id.v_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
