/*
 * Binds the long-press popup layout for a tool: inflate builds the LinearLayout tree and passes it
 * to bind, which finds the delete and sort text views in that order and throws on the first one
 * missing.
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

/**
 * Binding for pop_tools_longtouch, the two-action popup shown on a long press of a tool.
 */
public final class PopToolsLongtouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvDel;

  @NonNull
  public final AppTextView tvSort;

  private PopToolsLongtouchBinding(@NonNull LinearLayout rootView, @NonNull AppTextView tvDel,
      @NonNull AppTextView tvSort) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopToolsLongtouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopToolsLongtouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_tools_longtouch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopToolsLongtouchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view not found; id then names it in the error below.
    missingId: {
      id = R.id.tv_del;
      // The generic lookup casts to AppTextView on assignment, so a different view class with this
      // id throws ClassCastException instead of returning null.
      AppTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast fails otherwise.
      return new PopToolsLongtouchBinding((LinearLayout) rootView, tvDel, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with tv_del but no tv_sort gets a message naming the tv_sort resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
