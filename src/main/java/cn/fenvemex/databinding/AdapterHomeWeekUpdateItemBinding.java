/*
 * Binds the adapter_home_week_update_item layout, a ConstraintLayout root with two AppTextView
 * children, tvTime and tvTitle, to a holder reachable through getRoot. inflate builds the views
 * and hands the root to bind, which resolves both children by id and returns the holder only when
 * both are present.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterHomeWeekUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  private AdapterHomeWeekUpdateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTextView tvTime, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeWeekUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeWeekUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the ConstraintLayout root rather than parent, and the
    // cast in bind depends on that.
    View root = inflater.inflate(R.layout.adapter_home_week_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeWeekUpdateItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when tv_time is missing the block exits with id
    // equal to R.id.tv_time and the title is never searched.
    missingId: {
      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is left to the end, after both lookups have succeeded.
      return new AdapterHomeWeekUpdateItemBinding((ConstraintLayout) rootView, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
