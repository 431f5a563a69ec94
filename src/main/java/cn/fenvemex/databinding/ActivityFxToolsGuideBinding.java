/*
 * Wraps the activity_fx_tools_guide layout. Its ConstraintLayout root holds a RecyclerView,
 * AppTextViews under v1, v2, v_confirm and v_skip, and a LinearLayoutCompat under v3. inflate
 * loads the layout and hands the root to bind, which resolves the six ids in order. It builds the
 * binding only when every one is present; the first absent id is reported in a
 * NullPointerException.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityFxToolsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView v1;

  @NonNull
  public final AppTextView v2;

  /**
   * Unlike v1 and v2, v3 is typed as LinearLayoutCompat, so the view under that id in the layout
   * must be of that class for the assignment in bind to hold.
   */
  @NonNull
  public final LinearLayoutCompat v3;

  @NonNull
  public final AppTextView vConfirm;

  @NonNull
  public final AppTextView vSkip;

  private ActivityFxToolsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull AppTextView v1, @NonNull AppTextView v2,
      @NonNull LinearLayoutCompat v3, @NonNull AppTextView vConfirm, @NonNull AppTextView vSkip) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vConfirm = vConfirm;
    this.vSkip = vSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxToolsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxToolsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fx_tools_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxToolsGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Example: if v2 and v_skip are both absent, the checks pass recyclerview and v1, then break
    // at v2 with id set to R.id.v2. v3 through v_skip are never looked up.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.v1;
      AppTextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      AppTextView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayoutCompat v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.v_skip;
      AppTextView vSkip = ViewBindings.findChildViewById(rootView, id);
      if (vSkip == null) {
        break missingId;
      }

      // The ConstraintLayout cast ties bind to that root class. v1 through vSkip are passed by
      // position, so reordering the constructor parameters requires reordering here too.
      return new ActivityFxToolsGuideBinding((ConstraintLayout) rootView, recyclerview, v1, v2, v3,
          vConfirm, vSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
