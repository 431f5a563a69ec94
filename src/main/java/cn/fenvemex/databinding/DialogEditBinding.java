/*
 * Gives typed access to the five child views of the dialog_edit layout: one AppEditText and four
 * AppTextViews under a RoundLinearLayout root. The inflate overloads create the tree and delegate
 * to bind. bind resolves each id in turn and builds the binding only when all five exist;
 * otherwise it throws with the resource name of the first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppEditText etInput;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vCancel;

  @NonNull
  public final AppTextView vConfirm;

  /**
   * Only bind calls this, and it does so after every argument has been checked for null.
   */
  private DialogEditBinding(@NonNull RoundLinearLayout rootView, @NonNull AppEditText etInput,
      @NonNull AppTextView tvLabel, @NonNull AppTextView tvTitle, @NonNull AppTextView vCancel,
      @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the same bind path runs whether or not a parent is supplied;
    // attaching is left to the addView call.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // et_input is checked first, so a layout lacking both et_input and tv_title reports et_input.
    missingId: {
      id = R.id.et_input;
      AppEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      AppTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // The cast assumes dialog_edit's outermost element is a RoundLinearLayout and throws
      // ClassCastException otherwise.
      return new DialogEditBinding((RoundLinearLayout) rootView, etInput, tvLabel, tvTitle, vCancel,
          vConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
