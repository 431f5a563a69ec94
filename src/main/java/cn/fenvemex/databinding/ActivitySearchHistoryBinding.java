/*
 * Binds the activity_search_history layout: a LinearLayoutCompat root holding a SmartRecyclerView
 * and an AppTextView. The inflate overloads create the layout and delegate to bind. bind looks up
 * both children by id, in that order, and throws NullPointerException naming the first one that is
 * missing.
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

public final class ActivitySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vClear;

  /**
   * Only bind calls this, with both children already found non-null.
   */
  private ActivitySearchHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vClear) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vClear = vClear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent; attaching then happens
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checked before v_clear, so a layout missing both reports smartRecyclerView.
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_clear;
      AppTextView vClear = ViewBindings.findChildViewById(rootView, id);
      if (vClear == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayoutCompat; a different root type throws
      // ClassCastException after both lookups succeed.
      return new ActivitySearchHistoryBinding((LinearLayoutCompat) rootView, smartRecyclerView,
          vClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
