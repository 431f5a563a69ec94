/*
 * Binds the write-note dialog layout: a RoundLinearLayout root with an AppEditText for the note,
 * plus a content text and cancel and confirm views of type AppTextView. The inflate overloads
 * create the view tree and hand it to bind. bind fetches the four children by id and throws a
 * NullPointerException naming the first absent one, so a partly filled binding is never returned.
 * The binding itself only holds final references to the views.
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

public final class DialogWriteNoteBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppEditText etNote;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView vCancel;

  @NonNull
  public final AppTextView vConfirm;

  private DialogWriteNoteBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppEditText etNote, @NonNull AppTextView tvContent, @NonNull AppTextView vCancel,
      @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.tvContent = tvContent;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise addView is called on
    // null.
    View root = inflater.inflate(R.layout.dialog_write_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message: et_note is checked first, so a layout lacking
      // both et_note and v_cancel reports et_note.
      id = R.id.et_note;
      AppEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      return new DialogWriteNoteBinding((RoundLinearLayout) rootView, etNote, tvContent, vCancel,
          vConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
