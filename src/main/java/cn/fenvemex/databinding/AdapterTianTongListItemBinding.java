/*
 * Binds adapter_tian_tong_list_item: a LinearLayoutCompat root with a LinearLayout labels
 * container and title, subtitle and contents text views. inflate delegates to bind. bind finds
 * ll_labels, casts the root, then finds tv_contents, tv_sub_title and tv_title in that order. The
 * first absent child stops the process with a NullPointerException carrying its resource name;
 * otherwise all final fields are filled and the binding is returned.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/** @noinspection unused*/
public final class AdapterTianTongListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The container is required: bind fails if ll_labels is absent. Its child views are not bound
   * here.
   */
  @NonNull
  public final LinearLayout llLabels;

  /**
   * Same instance as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppTextView tvContents;

  @NonNull
  public final AppTextView tvSubTitle;

  @NonNull
  public final AppTextView tvTitle;

  private AdapterTianTongListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llLabels, @NonNull LinearLayoutCompat root,
      @NonNull AppTextView tvContents, @NonNull AppTextView tvSubTitle,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.llLabels = llLabels;
    this.root = root;
    this.tvContents = tvContents;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTianTongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTianTongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches on request, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_tian_tong_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTianTongListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_labels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      // The cast follows the ll_labels lookup, so a missing labels container is reported ahead of
      // a wrong root type. A wrong root type is caught before any text view is checked.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tv_contents;
      AppTextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when the three earlier views are all
      // present.
      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterTianTongListItemBinding((LinearLayoutCompat) rootView, llLabels, root,
          tvContents, tvSubTitle, tvTitle);
    }
    // For example, if ll_labels and tv_contents resolve but tv_sub_title does not, id holds
    // tv_sub_title and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
