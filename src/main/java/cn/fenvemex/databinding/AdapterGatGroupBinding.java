/*
 * Binds the adapter_gat_group layout, a FrameLayout root with two text views and a plain View, to
 * a holder. It keeps no separate root field, so the FrameLayout is reachable only through getRoot.
 * inflate creates the tree and bind resolves the three children by id.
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

public final class AdapterGatGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppTextView tvGroupName;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vMore;

  private AdapterGatGroupBinding(@NonNull FrameLayout rootView, @NonNull AppTextView tvGroupName,
      @NonNull View vLine, @NonNull AppTextView vMore) {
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
  public static AdapterGatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the FrameLayout itself, which is the view bind casts; addView
    // then attaches it only on request.
    View root = inflater.inflate(R.layout.adapter_gat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGatGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_group_name, v_line, v_more; the id of the first one not found is left in id
    // for the message below.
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

      // The root is cast only here, after all children were found, so a missing child is reported
      // before a wrong root type could show up as ClassCastException.
      return new AdapterGatGroupBinding((FrameLayout) rootView, tvGroupName, vLine, vMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
