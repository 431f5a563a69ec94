/*
 * Wraps the list item layout adapter_ttm_level01_item, whose root must be a RoundLinearLayout
 * holding an ImageView with id iv_icon and an AppTextView with id tv_text. Either inflate overload
 * creates the view tree and hands it to bind, which resolves both children, so every public field
 * is non-null once an instance exists.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterTtmLevel01ItemBinding implements ViewBinding {
  /**
   * The same object as the public root field, since both come from casting the bound view.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvText;

  private AdapterTtmLevel01ItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RoundLinearLayout root, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTtmLevel01ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTtmLevel01ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always receives the layout's
    // own root rather than the parent. A parent, when given, still supplies the LayoutParams type.
    // With attachToParent true, a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.adapter_ttm_level01_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTtmLevel01ItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterTtmLevel01ItemBinding((RoundLinearLayout) rootView, ivIcon, root, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
