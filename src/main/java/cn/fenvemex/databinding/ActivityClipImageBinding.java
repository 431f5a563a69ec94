/*
 * Binds the activity_clip_image layout, whose root is a FrameLayout, to a holder for its one
 * ClipViewLayout child. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the child by id and either builds the holder or throws, naming the id it could not
 * find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.duxl.baselib.widget.clip.ClipViewLayout;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClipViewLayout clipViewLayout;

  /**
   * Private, so bind is the only path that creates an instance, and every field is already checked
   * as non-null when it is set.
   */
  private ActivityClipImageBinding(@NonNull FrameLayout rootView,
      @NonNull ClipViewLayout clipViewLayout) {
    this.rootView = rootView;
    this.clipViewLayout = clipViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params to root, while
    // the call still returns root itself. If attachToParent is true and parent is null, the next
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clipViewLayout;
      ClipViewLayout clipViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipViewLayout == null) {
        break missingId;
      }

      return new ActivityClipImageBinding((FrameLayout) rootView, clipViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
