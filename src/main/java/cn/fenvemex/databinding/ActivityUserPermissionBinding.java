/*
 * Wraps the user-permission layout: two LinearLayout containers and four text views inside a
 * NestedScrollView root. inflate builds R.layout.activity_user_permission and passes the root to
 * bind. bind looks up the six children in a fixed order and throws on the first absent one, naming
 * it by resource name. Only a complete set reaches the private constructor, so every public field
 * is non-null.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityUserPermissionBinding implements ViewBinding {
  /**
   * The scrolling top-level view, returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llLawRulePowers;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final AppTextView tvLeval;

  @NonNull
  public final AppTextView tvOnlinePeople;

  @NonNull
  public final AppTextView vAccountExtension;

  @NonNull
  public final AppTextView vDelAccount;

  private ActivityUserPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llLawRulePowers, @NonNull LinearLayout llPower,
      @NonNull AppTextView tvLeval, @NonNull AppTextView tvOnlinePeople,
      @NonNull AppTextView vAccountExtension, @NonNull AppTextView vDelAccount) {
    this.rootView = rootView;
    this.llLawRulePowers = llLawRulePowers;
    this.llPower = llPower;
    this.tvLeval = tvLeval;
    this.tvOnlinePeople = tvOnlinePeople;
    this.vAccountExtension = vAccountExtension;
    this.vDelAccount = vDelAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params but is attached to only by the explicit addView below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the failing one. For
    // example, a missing v_account_extension reports that name even though the four views before
    // it were found.
    missingId: {
      id = R.id.ll_law_rule_powers;
      LinearLayout llLawRulePowers = ViewBindings.findChildViewById(rootView, id);
      if (llLawRulePowers == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.tv_leval;
      AppTextView tvLeval = ViewBindings.findChildViewById(rootView, id);
      if (tvLeval == null) {
        break missingId;
      }

      id = R.id.tv_online_people;
      AppTextView tvOnlinePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlinePeople == null) {
        break missingId;
      }

      id = R.id.v_account_extension;
      AppTextView vAccountExtension = ViewBindings.findChildViewById(rootView, id);
      if (vAccountExtension == null) {
        break missingId;
      }

      id = R.id.v_del_account;
      AppTextView vDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (vDelAccount == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; any other top element throws ClassCastException
      // here.
      return new ActivityUserPermissionBinding((NestedScrollView) rootView, llLawRulePowers, llPower,
          tvLeval, tvOnlinePeople, vAccountExtension, vDelAccount);
    }
    // getResourceName maps the id back to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
