/*
 * Binds the activity_my_note_detal layout's views to typed fields so callers skip id lookups. Both
 * inflate overloads inflate the layout and pass its root to bind, which finds each required child
 * and builds the binding only when all six are present. Otherwise it throws, naming the first id
 * it could not find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityMyNoteDetalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppEditText etNote;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * Not a looked-up child: bind stores the root view itself here, so this field and getRoot always
   * return the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppTextView tvQuoteContent;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vCancel;

  @NonNull
  public final AppTextView vConfirm;

  private ActivityMyNoteDetalBinding(@NonNull NestedScrollView rootView,
      @NonNull AppEditText etNote, @NonNull LinearLayoutCompat llContent,
      @NonNull NestedScrollView root, @NonNull AppTextView tvQuoteContent,
      @NonNull AppTextView tvTitle, @NonNull AppTextView vCancel, @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.llContent = llContent;
    this.root = root;
    this.tvQuoteContent = tvQuoteContent;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNoteDetalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNoteDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. A given parent still supplies layout params, and attaching happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.activity_my_note_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNoteDetalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.et_note;
      AppEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast happens here, between lookups, so a root that is not a NestedScrollView throws
      // ClassCastException even after et_note and ll_content were found.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.tv_quote_content;
      AppTextView tvQuoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteContent == null) {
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

      return new ActivityMyNoteDetalBinding((NestedScrollView) rootView, etNote, llContent, root,
          tvQuoteContent, tvTitle, vCancel, vConfirm);
    }
    // This is reached only through a break, so id holds the lookup that failed. For example, if
    // et_note is found but ll_content is not, id equals R.id.ll_content and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
