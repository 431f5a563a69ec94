/*
 * Wraps the invite-code entry layout: a code input field, a confirm text and a use-records text
 * under a LinearLayoutCompat root. inflate builds R.layout.activity_use_invite_code and passes the
 * root to bind. bind resolves the three children in order and throws at the first one missing, so
 * the constructor only ever receives non-null views.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityUseInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppEditText etCode;

  @NonNull
  public final AppTextView vConfirm;

  @NonNull
  public final AppCompatTextView vUseRecords;

  private ActivityUseInviteCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppEditText etCode, @NonNull AppTextView vConfirm,
      @NonNull AppCompatTextView vUseRecords) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.vConfirm = vConfirm;
    this.vUseRecords = vUseRecords;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. It is attached below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_use_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseInviteCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run et_code, v_confirm, v_use_records. A break leaves id set to the first id not
    // found, and the later lookups are skipped.
    missingId: {
      id = R.id.et_code;
      AppEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.v_use_records;
      AppCompatTextView vUseRecords = ViewBindings.findChildViewById(rootView, id);
      if (vUseRecords == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose top element is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new ActivityUseInviteCodeBinding((LinearLayoutCompat) rootView, etCode, vConfirm,
          vUseRecords);
    }
    // The message names the missing view by its resource name rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
