/*
 * Binds layout_hk_advance_search, a LinearLayout root with one required AppTextView child,
 * tvFenLei. The inflate overloads build the tree, and bind checks for that child before
 * constructing the binding.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutHkAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvFenLei;

  private LayoutHkAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvFenLei) {
    this.rootView = rootView;
    this.tvFenLei = tvFenLei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHkAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHkAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned root, not parent,
    // is what gets bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hk_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHkAdvanceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With a single lookup, a break can only mean tv_fen_lei is absent, so that is the only name
      // the exception can carry.
      id = R.id.tv_fen_lei;
      AppTextView tvFenLei = ViewBindings.findChildViewById(rootView, id);
      if (tvFenLei == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutHkAdvanceSearchBinding((LinearLayout) rootView, tvFenLei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
