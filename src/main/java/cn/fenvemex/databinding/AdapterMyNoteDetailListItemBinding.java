/*
 * Binds the adapter_my_note_detail_list_item layout, a RoundLinearLayout root with six AppTextView
 * children. inflate creates the tree and passes it to bind. bind casts the root, then looks up
 * each child in a fixed order and stores every reference in final fields. The root appears both as
 * getRoot and as the root field, and both are the same view. The first missing child makes bind
 * throw a NullPointerException naming its id.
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
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterMyNoteDetailListItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvNoteContent;

  @NonNull
  public final AppTextView tvQuoteContent;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vDel;

  @NonNull
  public final AppTextView vEdit;

  private AdapterMyNoteDetailListItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout root, @NonNull AppTextView tvNoteContent,
      @NonNull AppTextView tvQuoteContent, @NonNull AppTextView tvTime,
      @NonNull AppTextView tvTitle, @NonNull AppTextView vDel, @NonNull AppTextView vEdit) {
    this.rootView = rootView;
    this.root = root;
    this.tvNoteContent = tvNoteContent;
    this.tvQuoteContent = tvQuoteContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDel = vDel;
    this.vEdit = vEdit;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyNoteDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyNoteDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root. A given parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.adapter_my_note_detail_list_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyNoteDetailListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go in the order tv_note_content, tv_quote_content, tv_time, tv_title, v_del, v_edit.
    // Each failure breaks out with id left at that view. With the first four present and v_del
    // missing, the message names v_del and v_edit is never looked up.
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even if all six children exist.
      RoundLinearLayout root = (RoundLinearLayout) rootView;
      id = R.id.tv_note_content;
      AppTextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_quote_content;
      AppTextView tvQuoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_del;
      // The generic lookup result is cast to AppTextView on assignment. A view with this id but of
      // another type throws ClassCastException instead of reaching the missing-id message.
      AppTextView vDel = ViewBindings.findChildViewById(rootView, id);
      if (vDel == null) {
        break missingId;
      }

      id = R.id.v_edit;
      AppTextView vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      // All six children are non-null here, which keeps the @NonNull promise on every public
      // field.
      return new AdapterMyNoteDetailListItemBinding((RoundLinearLayout) rootView, root,
          tvNoteContent, tvQuoteContent, tvTime, tvTitle, vDel, vEdit);
    }
    // getResourceName maps the failing id to its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
