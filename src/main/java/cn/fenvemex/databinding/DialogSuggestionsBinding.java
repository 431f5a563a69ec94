/*
 * Binds the suggestions dialog. inflate loads R.layout.dialog_suggestions. bind locates an edit
 * text, an image container and three text views, and stores them in public final fields. The
 * private constructor runs only after all five lookups succeed, so callers can use every field
 * without null checks. getRoot returns the top-level view that was passed to bind.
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
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogSuggestionsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppEditText etSuggestionContent;

  /**
   * Held as a LinearLayoutCompat, a ViewGroup, so callers can add or remove child views in it.
   * bind checks only that the container exists, not what it contains.
   */
  @NonNull
  public final LinearLayoutCompat llImgs;

  @NonNull
  public final AppTextView tvSuggestionType;

  @NonNull
  public final AppTextView vClose;

  @NonNull
  public final AppTextView vConfirm;

  private DialogSuggestionsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppEditText etSuggestionContent, @NonNull LinearLayoutCompat llImgs,
      @NonNull AppTextView tvSuggestionType, @NonNull AppTextView vClose,
      @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.etSuggestionContent = etSuggestionContent;
    this.llImgs = llImgs;
    this.tvSuggestionType = tvSuggestionType;
    this.vClose = vClose;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and addView attaches the root only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order et_suggestion_content, ll_imgs, tv_suggestion_type, v_close,
    // v_confirm, and id is set before each one. Example: if tv_suggestion_type is missing, the
    // block exits with id equal to R.id.tv_suggestion_type, and v_close and v_confirm are never
    // checked.
    missingId: {
      id = R.id.et_suggestion_content;
      AppEditText etSuggestionContent = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestionContent == null) {
        break missingId;
      }

      id = R.id.ll_imgs;
      LinearLayoutCompat llImgs = ViewBindings.findChildViewById(rootView, id);
      if (llImgs == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_type;
      AppTextView tvSuggestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionType == null) {
        break missingId;
      }

      id = R.id.v_close;
      AppTextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RoundLinearLayout.
      return new DialogSuggestionsBinding((RoundLinearLayout) rootView, etSuggestionContent, llImgs,
          tvSuggestionType, vClose, vConfirm);
    }
    // Reached only through a break. The NullPointerException message carries the "package:id/name"
    // form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
