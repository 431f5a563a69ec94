/*
 * Binds the adapter_pop_single_choice_item layout, whose root is a plain FrameLayout with a text
 * view and a top line view. inflate creates the tree and calls bind. bind checks tv_text then
 * v_line_top, and returns a binding that holds the root twice, as rootView and root, plus the two
 * children.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterPopSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of rootView; both are assigned from the same cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLineTop;

  private AdapterPopSingleChoiceItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull AppTextView tvText, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_pop_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopSingleChoiceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_text;
      // If the view found is not an AppTextView, the assignment throws ClassCastException rather
      // than the missing-ID NullPointerException.
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new AdapterPopSingleChoiceItemBinding((FrameLayout) rootView, root, tvText, vLineTop);
    }
    // id holds the ID that failed, for example R.id.v_line_top when tv_text was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
