/*
 * Binds adpater_use_invite_code_records_item, whose root is a LinearLayoutCompat holding two
 * AppTextViews, tv_code and tv_time. Callers either inflate through one of the inflate methods or
 * pass an existing view to bind. Either way, both text views are resolved once and kept in final
 * fields.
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

public final class AdpaterUseInviteCodeRecordsItemBinding implements ViewBinding {
  /**
   * Has no public alias, so callers reach the root only through getRoot().
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppTextView tvCode;

  @NonNull
  public final AppTextView tvTime;

  private AdpaterUseInviteCodeRecordsItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppTextView tvCode, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterUseInviteCodeRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterUseInviteCodeRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adpater_use_invite_code_records_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterUseInviteCodeRecordsItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_code;
      // tv_code is looked up first, so when both ids are absent, only tv_code appears in the
      // exception message.
      AppTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a
      // LinearLayoutCompat, with both children present, throws ClassCastException rather than
      // NullPointerException.
      return new AdpaterUseInviteCodeRecordsItemBinding((LinearLayoutCompat) rootView, tvCode,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
