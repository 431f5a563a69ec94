/*
 * Wraps the invite-code records layout: a recycler and a time text under a LinearLayoutCompat
 * root. inflate builds R.layout.activity_use_invite_code_records, optionally adds it to a parent,
 * and calls bind. bind resolves both children before constructing, so both public fields are
 * non-null once an instance exists.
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

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityUseInviteCodeRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvTime;

  private ActivityUseInviteCodeRecordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseInviteCodeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseInviteCodeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is done by addView below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_use_invite_code_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseInviteCodeRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // smartRecyclerView is looked up before tv_time. If both are missing, the exception names
    // smartRecyclerView, because the first break wins.
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast to LinearLayoutCompat, so the
      // layout's top element must be that type.
      return new ActivityUseInviteCodeRecordsBinding((LinearLayoutCompat) rootView, smartRecyclerView,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
