/*
 * Binds the adapter_internationality_group layout, whose root is a FrameLayout, to three typed
 * child views. inflate creates the view tree and hands its root to bind. bind finds tv_group_name,
 * v_line and v_more in that order and builds the holder only when all three exist; otherwise it
 * throws a NullPointerException naming the first one missing. There is no public root field here,
 * so getRoot is the only way to reach the FrameLayout.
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
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterInternationalityGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppTextView tvGroupName;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vMore;

  /**
   * Reachable only through bind, so each field is guaranteed non-null.
   */
  private AdapterInternationalityGroupBinding(@NonNull FrameLayout rootView,
      @NonNull AppTextView tvGroupName, @NonNull View vLine, @NonNull AppTextView vMore) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.vLine = vLine;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInternationalityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternationalityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adapter_internationality_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternationalityGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      AppTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_more;
      AppTextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all lookups succeed, so a missing view is
      // reported before a wrong root type would be.
      return new AdapterInternationalityGroupBinding((FrameLayout) rootView, tvGroupName, vLine,
          vMore);
    }
    // getResourceName gives the full resource name, such as one ending in id/v_more when v_more
    // was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
