/*
 * Wraps the dialog_multiple_choose layout: a RoundLinearLayout root holding an ImageView, a
 * RecyclerView and two AppTextView children. Callers obtain an instance through inflate or bind;
 * inflate always finishes by calling bind on the new root. bind requires all four children, and
 * stops at the first one missing with a NullPointerException naming its id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogMultipleChooseBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vConfirm;

  private DialogMultipleChooseBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerview,
      @NonNull AppTextView tvTitle, @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerview = recyclerview;
    this.tvTitle = tvTitle;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets this method decide on attachment. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multiple_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break exits with id pointing at the view that was not
    // found. For example, if tv_title is missing, the v_confirm lookup never runs.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Only reached when all four children were found. The cast throws ClassCastException unless
      // the root is a RoundLinearLayout.
      return new DialogMultipleChooseBinding((RoundLinearLayout) rootView, ivClose, recyclerview,
          tvTitle, vConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
