/*
 * Binds adapter_tian_tong_code_item: a LinearLayoutCompat root holding a ShapeableImageView icon
 * and an AppTextView. inflate delegates to bind, which finds both children in order and throws
 * with the failing resource name if either is absent. Unlike several bindings in this package, no
 * public field repeats the root, so getRoot is the only way to reach it.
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

import com.google.android.material.imageview.ShapeableImageView;

/** @noinspection unused*/
public final class AdapterTianTongCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * If a view with the iv_icon id exists but is not a ShapeableImageView, the assignment in bind
   * throws ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppTextView tvText;

  private AdapterTianTongCodeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTianTongCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTianTongCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done explicitly below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_tian_tong_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTianTongCodeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The icon is checked first, so when both children are missing, the message names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only once both children exist.
      return new AdapterTianTongCodeItemBinding((LinearLayoutCompat) rootView, ivIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
