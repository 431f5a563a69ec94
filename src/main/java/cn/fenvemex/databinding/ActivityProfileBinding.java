/*
 * Holds typed references to the views of the activity_profile layout: a NestedScrollView root plus
 * 22 children, among them six AppEditText fields, two HeartbeatTextView widgets, a RadioGroup with
 * two AppRadioButton views and several AppTextView labels and actions. Callers either go through
 * inflate, which inflates the layout and hands its root to bind, or call bind directly on a tree
 * built elsewhere. bind looks up every child by id in a fixed order and constructs the object only
 * once all are found. The first missing id ends the lookups with a NullPointerException. All
 * fields are final, so the references never change after construction.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppRadioButton;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.HeartbeatTextView;

/**
 * Implements ViewBinding so callers can reach the root through getRoot like any other binding; the
 * class is final and its constructor private, leaving bind as the only way to get an instance.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; getRoot is its accessor and returns it already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppEditText etEmail;

  @NonNull
  public final AppEditText etEmailVerifyCode;

  @NonNull
  public final AppEditText etPhoneNum;

  @NonNull
  public final AppEditText etPhoneVerifyCode;

  @NonNull
  public final AppEditText etRealName;

  @NonNull
  public final AppEditText etWorkunit;

  @NonNull
  public final HeartbeatTextView getEmailVerifyCode;

  @NonNull
  public final HeartbeatTextView getPhoneVerifyCode;

  @NonNull
  public final LinearLayout llEmailVerifyCode;

  @NonNull
  public final LinearLayout llPhoneVerifyCode;

  @NonNull
  public final AppRadioButton radioBoy;

  @NonNull
  public final RadioGroup radioGender;

  @NonNull
  public final AppRadioButton radioGirl;

  @NonNull
  public final AppTextView tvBirthday;

  @NonNull
  public final AppTextView tvEducation;

  @NonNull
  public final AppTextView tvEmailLabel;

  @NonNull
  public final AppTextView tvPhoneLabel;

  @NonNull
  public final AppTextView tvProfessional;

  @NonNull
  public final AppTextView tvUserName;

  @NonNull
  public final AppTextView vSave;

  @NonNull
  public final AppTextView vUpdateEmail;

  @NonNull
  public final AppTextView vUpdatePhone;

  private ActivityProfileBinding(@NonNull NestedScrollView rootView, @NonNull AppEditText etEmail,
      @NonNull AppEditText etEmailVerifyCode, @NonNull AppEditText etPhoneNum,
      @NonNull AppEditText etPhoneVerifyCode, @NonNull AppEditText etRealName,
      @NonNull AppEditText etWorkunit, @NonNull HeartbeatTextView getEmailVerifyCode,
      @NonNull HeartbeatTextView getPhoneVerifyCode, @NonNull LinearLayout llEmailVerifyCode,
      @NonNull LinearLayout llPhoneVerifyCode, @NonNull AppRadioButton radioBoy,
      @NonNull RadioGroup radioGender, @NonNull AppRadioButton radioGirl,
      @NonNull AppTextView tvBirthday, @NonNull AppTextView tvEducation,
      @NonNull AppTextView tvEmailLabel, @NonNull AppTextView tvPhoneLabel,
      @NonNull AppTextView tvProfessional, @NonNull AppTextView tvUserName,
      @NonNull AppTextView vSave, @NonNull AppTextView vUpdateEmail,
      @NonNull AppTextView vUpdatePhone) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etEmailVerifyCode = etEmailVerifyCode;
    this.etPhoneNum = etPhoneNum;
    this.etPhoneVerifyCode = etPhoneVerifyCode;
    this.etRealName = etRealName;
    this.etWorkunit = etWorkunit;
    this.getEmailVerifyCode = getEmailVerifyCode;
    this.getPhoneVerifyCode = getPhoneVerifyCode;
    this.llEmailVerifyCode = llEmailVerifyCode;
    this.llPhoneVerifyCode = llPhoneVerifyCode;
    this.radioBoy = radioBoy;
    this.radioGender = radioGender;
    this.radioGirl = radioGirl;
    this.tvBirthday = tvBirthday;
    this.tvEducation = tvEducation;
    this.tvEmailLabel = tvEmailLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvProfessional = tvProfessional;
    this.tvUserName = tvUserName;
    this.vSave = vSave;
    this.vUpdateEmail = vUpdateEmail;
    this.vUpdatePhone = vUpdatePhone;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so a caller can use scroll-view
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent to build layout
   * params from and the root element's layout_ attributes are not applied until the view is added
   * to a container.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from the layout's layout_
   * attributes, even when attachToParent is false.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; with true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Attaching is done by hand after inflating; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is still added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 22 ids; it inflates nothing, so it can wrap a layout
   * that was inflated elsewhere.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookups run in a fixed order and stop at the first null, so only the earliest missing id
    // is reported: if et_email and et_email_verify_code are found but et_phoneNum is not, id holds
    // R.id.et_phoneNum at the break and the remaining 19 lookups never run.
    missingId: {
      id = R.id.et_email;
      // The assignment casts the found view to AppEditText, so a view with this id but another
      // class throws ClassCastException here instead of taking the missing-view path.
      AppEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_email_verify_code;
      AppEditText etEmailVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      AppEditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_phone_verify_code;
      AppEditText etPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      AppEditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.et_workunit;
      AppEditText etWorkunit = ViewBindings.findChildViewById(rootView, id);
      if (etWorkunit == null) {
        break missingId;
      }

      id = R.id.get_email_verify_code;
      HeartbeatTextView getEmailVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (getEmailVerifyCode == null) {
        break missingId;
      }

      id = R.id.get_phone_verify_code;
      HeartbeatTextView getPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (getPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_email_verify_code;
      LinearLayout llEmailVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llEmailVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_phone_verify_code;
      LinearLayout llPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.radio_boy;
      AppRadioButton radioBoy = ViewBindings.findChildViewById(rootView, id);
      if (radioBoy == null) {
        break missingId;
      }

      id = R.id.radio_gender;
      // The group is looked up by its own id, separately from radioBoy and radioGirl, so code can
      // use both the group and each button directly.
      RadioGroup radioGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGender == null) {
        break missingId;
      }

      id = R.id.radio_girl;
      AppRadioButton radioGirl = ViewBindings.findChildViewById(rootView, id);
      if (radioGirl == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_education;
      AppTextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      AppTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      AppTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_professional;
      AppTextView tvProfessional = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessional == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_save;
      AppTextView vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      id = R.id.v_update_email;
      AppTextView vUpdateEmail = ViewBindings.findChildViewById(rootView, id);
      if (vUpdateEmail == null) {
        break missingId;
      }

      id = R.id.v_update_phone;
      AppTextView vUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (vUpdatePhone == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a NestedScrollView; any other root passes all the
      // lookups above but fails here with ClassCastException.
      return new ActivityProfileBinding((NestedScrollView) rootView, etEmail, etEmailVerifyCode,
          etPhoneNum, etPhoneVerifyCode, etRealName, etWorkunit, getEmailVerifyCode,
          getPhoneVerifyCode, llEmailVerifyCode, llPhoneVerifyCode, radioBoy, radioGender, radioGirl,
          tvBirthday, tvEducation, tvEmailLabel, tvPhoneLabel, tvProfessional, tvUserName, vSave,
          vUpdateEmail, vUpdatePhone);
    }
    // getResourceName returns the full name, such as "cn.fenvemex:id/et_email", so the message names
    // the view whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block's last statement returns; the message is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
