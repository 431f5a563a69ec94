/*
 * Inflates or wraps layout_search_result_actionbar and holds its LinearLayoutCompat root with a
 * back image, a right image and a RoundTextView title. All three child ids come from
 * com.duxl.baselib.R, so the layout must give its views the ids declared in that library. bind
 * checks them in the order back, right, title and throws, naming the first one absent.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.flyco.roundview.RoundTextView;

public final class LayoutSearchResultActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed AppCompatImageView, stricter than the plain ImageView used for ivActionRight. The view
   * under iv_action_back must be an AppCompatImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivActionBack;

  @NonNull
  public final ImageView ivActionRight;

  @NonNull
  public final RoundTextView tvActionTitle;

  private LayoutSearchResultActionbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivActionBack, @NonNull ImageView ivActionRight,
      @NonNull RoundTextView tvActionTitle) {
    this.rootView = rootView;
    this.ivActionBack = ivActionBack;
    this.ivActionRight = ivActionRight;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. addView below does the attaching,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_result_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.duxl.baselib.R.id.iv_action_back;
      AppCompatImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = com.duxl.baselib.R.id.iv_action_right;
      ImageView ivActionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionRight == null) {
        break missingId;
      }

      id = com.duxl.baselib.R.id.tv_action_title;
      RoundTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      return new LayoutSearchResultActionbarBinding((LinearLayoutCompat) rootView, ivActionBack,
          ivActionRight, tvActionTitle);
    }
    // The name is resolved through the root view's Resources, so an id declared in the library's R
    // still resolves to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
