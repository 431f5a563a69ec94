/*
 * Binds the adapter_other_book_item layout, a LinearLayout with a ShapeableImageView and a name
 * text view. inflate builds the tree and passes it to bind. bind looks up both children, throws if
 * either is absent, and otherwise returns an instance whose getRoot gives the LinearLayout.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterOtherBookItemBinding implements ViewBinding {
  /**
   * Only reference to the layout root; unlike several sibling bindings here, there is no public
   * alias field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final AppTextView tvName;

  private AdapterOtherBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivImg, @NonNull AppTextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOtherBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOtherBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach. Attachment, if asked
    // for, is the addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_other_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOtherBookItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after both lookups, so a wrongly typed root
      // surfaces as ClassCastException only once both children were found.
      return new AdapterOtherBookItemBinding((LinearLayout) rootView, ivImg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
