/*
 * Binds dialog_aldert, a RoundLinearLayout root containing a LinearLayoutCompat, a
 * MaxHeightNestedScrollView and five AppTextViews. inflate builds the tree, and bind resolves the
 * seven children by id in a fixed order, throwing on the first that is missing and otherwise
 * returning a binding with every field non-null. Text, visibility and click handling of these
 * views are not set here and are left to the code holding the binding.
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
import cn.fenvemex.view.widget.MaxHeightNestedScrollView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogAldertBinding implements ViewBinding {
  /**
   * Reached only through getRoot(); the class has no public alias for it.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llOpt;

  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final AppTextView tvMsg;

  @NonNull
  public final AppTextView tvOpt;

  @NonNull
  public final AppTextView tvOptLeft;

  @NonNull
  public final AppTextView tvOptRight;

  @NonNull
  public final AppTextView tvTitle;

  private DialogAldertBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayoutCompat llOpt, @NonNull MaxHeightNestedScrollView scrollView,
      @NonNull AppTextView tvMsg, @NonNull AppTextView tvOpt, @NonNull AppTextView tvOptLeft,
      @NonNull AppTextView tvOptRight, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.llOpt = llOpt;
    this.scrollView = scrollView;
    this.tvMsg = tvMsg;
    this.tvOpt = tvOpt;
    this.tvOptLeft = tvOptLeft;
    this.tvOptRight = tvOptRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAldertBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no LayoutParams from the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAldertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_aldert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAldertBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_opt;
      LinearLayoutCompat llOpt = ViewBindings.findChildViewById(rootView, id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The lookup is typed as MaxHeightNestedScrollView, so a view with id scroll_view of any
      // other type throws ClassCastException at this assignment.
      MaxHeightNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // tv_opt, tv_opt_left and tv_opt_right are separate required ids, and all three must be
      // present for bind to succeed.
      id = R.id.tv_opt;
      AppTextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.tv_opt_left;
      AppTextView tvOptLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOptLeft == null) {
        break missingId;
      }

      id = R.id.tv_opt_right;
      AppTextView tvOptRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOptRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point, so the root cast is the only remaining
      // check. It throws ClassCastException if the root is not a RoundLinearLayout.
      return new DialogAldertBinding((RoundLinearLayout) rootView, llOpt, scrollView, tvMsg, tvOpt,
          tvOptLeft, tvOptRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
