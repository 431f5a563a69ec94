/*
 * Holds the views of the activity_result layout: a LinearLayout root with one ImageView and three
 * AppTextView children. inflate builds the layout and passes its root to bind, which finds all
 * four children by id in order. The binding is constructed only when every child exists; otherwise
 * bind throws NullPointerException with the first missing id's resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvMessageSub;

  @NonNull
  public final AppTextView vOpt;

  /**
   * Reached only from bind once all four lookups succeed, so none of the final fields is null.
   */
  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppTextView tvMessage, @NonNull AppTextView tvMessageSub, @NonNull AppTextView vOpt) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvMessageSub = tvMessageSub;
    this.vOpt = vOpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than parent; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // iv_icon is checked first, so if it and v_opt are both absent, the exception names only
      // iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_sub;
      AppTextView tvMessageSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSub == null) {
        break missingId;
      }

      id = R.id.v_opt;
      AppTextView vOpt = ViewBindings.findChildViewById(rootView, id);
      if (vOpt == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when the root has another type,
      // even though every child was found.
      return new ActivityResultBinding((LinearLayout) rootView, ivIcon, tvMessage, tvMessageSub,
          vOpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
