/*
 * Inflates or wraps layout_search_history and holds its LinearLayout root, a material ChipGroup
 * and an ImageView. Both inflate overloads finish in bind. bind finds cg_history, then
 * iv_del_history, and throws with the first missing view's resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.google.android.material.chip.ChipGroup;

public final class LayoutSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the material library's ChipGroup, so the view under cg_history must be a ChipGroup or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChipGroup cgHistory;

  @NonNull
  public final ImageView ivDelHistory;

  private LayoutSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup cgHistory,
      @NonNull ImageView ivDelHistory) {
    this.rootView = rootView;
    this.cgHistory = cgHistory;
    this.ivDelHistory = ivDelHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the new root. When given, parent only lends
    // layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.layout_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the labeled block report which view was
      // missing.
      id = R.id.cg_history;
      ChipGroup cgHistory = ViewBindings.findChildViewById(rootView, id);
      if (cgHistory == null) {
        break missingId;
      }

      id = R.id.iv_del_history;
      ImageView ivDelHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDelHistory == null) {
        break missingId;
      }

      return new LayoutSearchHistoryBinding((LinearLayout) rootView, cgHistory, ivDelHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
