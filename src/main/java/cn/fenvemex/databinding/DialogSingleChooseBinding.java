/*
 * Binds the single-choice dialog. inflate loads R.layout.dialog_single_choose, and bind finds a
 * close image, a RecyclerView and a title under the root and keeps them in final fields. The
 * binding only holds references. The RecyclerView gets no adapter or layout manager here, so a
 * caller has to supply both before the list can show items.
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

public final class DialogSingleChooseBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the RecyclerView is bound here. Its items come from whatever adapter the caller attaches.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView tvTitle;

  private DialogSingleChooseBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerview,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerview = recyclerview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it. Attaching is left to addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order iv_close, recyclerview, tv_title, and id is set before each one.
    // Example: if recyclerview is absent, the block exits with id equal to R.id.recyclerview, and
    // tv_title is not checked.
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

      // tv_title is the same app-wide id constant used by DialogReadTextSettingBinding. The search
      // is limited to this rootView, so each binding gets its own layout's view.
      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a RoundLinearLayout.
      return new DialogSingleChooseBinding((RoundLinearLayout) rootView, ivClose, recyclerview,
          tvTitle);
    }
    // Reached only through a break. getResourceName gives the readable name of the first missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
