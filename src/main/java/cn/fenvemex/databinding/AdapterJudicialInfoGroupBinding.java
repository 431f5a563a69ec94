/*
 * Binds the adapter_judicial_info_group layout, which has a FrameLayout root, to its
 * tv_group_name, v_line and v_more children. inflate builds the tree and passes the root to bind.
 * bind looks up the three children in that order and constructs the holder only when all are
 * present; otherwise it throws naming the first one missing. getRoot is the only access to the
 * root view.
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

public final class AdapterJudicialInfoGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppTextView tvGroupName;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vMore;

  /**
   * Called only from bind, so all three child fields are non-null.
   */
  private AdapterJudicialInfoGroupBinding(@NonNull FrameLayout rootView,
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
  public static AdapterJudicialInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJudicialInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView attaches the root below; attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.adapter_judicial_info_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJudicialInfoGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When v_line is missing, for instance, v_more is never looked up and the throw reports
    // v_line.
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

      // The root is cast only here, after all children were found, so a root that is not a
      // FrameLayout surfaces as a ClassCastException only in that case.
      return new AdapterJudicialInfoGroupBinding((FrameLayout) rootView, tvGroupName, vLine, vMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
