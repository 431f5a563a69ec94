/*
 * Binds the adapter_my_note_item layout, a RoundLinearLayout root with content and time text
 * views. inflate builds the tree and passes it to bind. bind casts the root, stores it as
 * swipeContentView, and looks up the two children by id. If either child is absent, bind throws a
 * NullPointerException naming that id.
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

public final class AdapterMyNoteItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout swipeContentView;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTime;

  private AdapterMyNoteItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout swipeContentView, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.swipeContentView = swipeContentView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind casts. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyNoteItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is updated before each lookup so that a break reports the view that failed. If tv_content
    // is missing, tv_time is never looked up and the message names tv_content.
    missingId: {
      // The cast runs before the lookups, so a root of another type throws ClassCastException
      // first. swipeContentView and rootView are the same object.
      RoundLinearLayout swipeContentView = (RoundLinearLayout) rootView;
      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching this point means both lookups succeeded, so every field of the new instance is
      // non-null.
      return new AdapterMyNoteItemBinding((RoundLinearLayout) rootView, swipeContentView, tvContent,
          tvTime);
    }
    // getResourceName converts the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
