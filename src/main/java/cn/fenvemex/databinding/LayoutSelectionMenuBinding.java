/*
 * Binds the layout_selection_menu layout, a LinearLayoutCompat holding six AppTextView entries.
 * Both inflate overloads build the tree without attaching it, add it to the parent by hand when
 * asked, and pass it to bind. bind fetches the children by id in a fixed order. It either returns
 * a binding with every child set or throws a NullPointerException naming the first id it could not
 * find, so a returned binding never holds a null child.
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

public final class LayoutSelectionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppTextView vCollect;

  @NonNull
  public final AppTextView vDownload;

  @NonNull
  public final AppTextView vFeedback;

  @NonNull
  public final AppTextView vSetting;

  @NonNull
  public final AppTextView vShare;

  @NonNull
  public final AppTextView vWriteNote;

  private LayoutSelectionMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppTextView vCollect, @NonNull AppTextView vDownload,
      @NonNull AppTextView vFeedback, @NonNull AppTextView vSetting, @NonNull AppTextView vShare,
      @NonNull AppTextView vWriteNote) {
    this.rootView = rootView;
    this.vCollect = vCollect;
    this.vDownload = vDownload;
    this.vFeedback = vFeedback;
    this.vSetting = vSetting;
    this.vShare = vShare;
    this.vWriteNote = vWriteNote;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only lends layout params here, and
    // the addView below does the attaching, which throws when parent is null.
    final View root = inflater.inflate(R.layout.layout_selection_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectionMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it still holds the id that failed.
    // For example, if v_collect and v_download are found but v_feedback is not, the exception
    // message carries the resource name of v_feedback and the later ids are never looked up.
    missingId: {
      id = R.id.v_collect;
      AppTextView vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.v_download;
      AppTextView vDownload = ViewBindings.findChildViewById(rootView, id);
      if (vDownload == null) {
        break missingId;
      }

      id = R.id.v_feedback;
      AppTextView vFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vFeedback == null) {
        break missingId;
      }

      id = R.id.v_setting;
      AppTextView vSetting = ViewBindings.findChildViewById(rootView, id);
      if (vSetting == null) {
        break missingId;
      }

      id = R.id.v_share;
      AppTextView vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      id = R.id.v_write_note;
      AppTextView vWriteNote = ViewBindings.findChildViewById(rootView, id);
      if (vWriteNote == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed. A root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new LayoutSelectionMenuBinding((LinearLayoutCompat) rootView, vCollect, vDownload,
          vFeedback, vSetting, vShare, vWriteNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
