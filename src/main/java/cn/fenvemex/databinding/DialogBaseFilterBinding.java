/*
 * Binds dialog_base_filter, a RoundLinearLayout root with an ImageView, a NestedScrollView and two
 * AppTextViews. bind resolves these four children by id and returns only once all are present; the
 * inflate overloads just create the tree first. No listeners or content are attached here.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogBaseFilterBinding implements ViewBinding {
  /**
   * Exposed only via getRoot(); there is no public root field in this binding.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppTextView vConfirm;

  @NonNull
  public final AppTextView vReset;

  private DialogBaseFilterBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppTextView vConfirm,
      @NonNull AppTextView vReset) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.nestedScrollView = nestedScrollView;
    this.vConfirm = vConfirm;
    this.vReset = vReset;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added by hand
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_base_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseFilterBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_close;
      // A view with id iv_close that is not an ImageView throws ClassCastException here rather
      // than being reported as missing.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // v_reset is checked last, so it is named in the error only when the three earlier lookups
      // all succeeded.
      id = R.id.v_reset;
      AppTextView vReset = ViewBindings.findChildViewById(rootView, id);
      if (vReset == null) {
        break missingId;
      }

      // The root cast comes last: a root of another type passes all four lookups and then fails
      // with ClassCastException.
      return new DialogBaseFilterBinding((RoundLinearLayout) rootView, ivClose, nestedScrollView,
          vConfirm, vReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
