/*
 * Binds a single contact-us item layout: a round icon frame with an image, a line view and two
 * text views, all under a ConstraintLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds all five views before it constructs the binding and throws, naming
 * the missing id, if any one is absent.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundFrameLayout;

public final class LayoutContactUsItemViewBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RoundFrameLayout from the flyco roundview library.
   */
  @NonNull
  public final RoundFrameLayout flIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Typed as a plain View, so any view class carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvValue;

  private LayoutContactUsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flIcon, @NonNull AppCompatImageView ivIcon, @NonNull View line,
      @NonNull AppTextView tvName, @NonNull AppTextView tvValue) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactUsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactUsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching, if asked, is done by hand next, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_us_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactUsItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still set to that view's resource.
    missingId: {
      id = R.id.fl_icon;
      RoundFrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The fixed order means that, for example, if fl_icon and iv_icon are found but line is
      // missing, the error names line and the two text views are never looked up.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new LayoutContactUsItemViewBinding((ConstraintLayout) rootView, flIcon, ivIcon, line,
          tvName, tvValue);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
