/*
 * Binds the layout_suggestions_img layout, a FrameLayout containing a shaped image view and a
 * delete image view. inflate builds the tree detached, adds it to the parent when asked, and
 * passes it to bind. bind finds both children by id in turn and throws a NullPointerException with
 * the resource name of the first one missing.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutSuggestionsImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final ImageView vDel;

  private LayoutSuggestionsImgBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivImg, @NonNull ImageView vDel) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.vDel = vDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens through addView,
    // which needs a non-null parent.
    final View root = inflater.inflate(R.layout.layout_suggestions_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionsImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the id being looked up. If iv_img is found and v_del is not, the break leaves
      // R.id.v_del in id for the message below.
      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.v_del;
      ImageView vDel = ViewBindings.findChildViewById(rootView, id);
      if (vDel == null) {
        break missingId;
      }

      return new LayoutSuggestionsImgBinding((FrameLayout) rootView, ivImg, vDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
