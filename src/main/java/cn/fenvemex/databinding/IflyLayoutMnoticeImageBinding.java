/*
 * Binds a layout holding a single ImageView under a RelativeLayout root. inflate builds
 * R.layout.ifly_layout_mnotice_image and calls bind. bind either finds the image view by id or
 * throws a NullPointerException naming the missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

public final class IflyLayoutMnoticeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference this binding keeps; bind guarantees it is non-null.
   */
  @NonNull
  public final ImageView iflyMnoticeImageContainer;

  private IflyLayoutMnoticeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iflyMnoticeImageContainer) {
    this.rootView = rootView;
    this.iflyMnoticeImageContainer = iflyMnoticeImageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IflyLayoutMnoticeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IflyLayoutMnoticeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent affects only layout params. addView attaches the view
    // when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.ifly_layout_mnotice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IflyLayoutMnoticeImageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing ifly_mnotice_image_container is the only way to reach the
    // exception below.
    missingId: {
      id = R.id.ifly_mnotice_image_container;
      ImageView iflyMnoticeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (iflyMnoticeImageContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new IflyLayoutMnoticeImageBinding((RelativeLayout) rootView,
          iflyMnoticeImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
