/*
 * Builds the view tree of the adapter_local_regulations_group layout and holds typed references to
 * its parts. Both inflate methods end in bind, which looks up three children by id and stores them
 * in final fields of a new instance. Callers then use getRoot and the public fields instead of
 * searching again. bind throws a NullPointerException naming the first required id it cannot find.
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

public final class AdapterLocalRegulationsGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppTextView tvGroupName;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vMore;

  private AdapterLocalRegulationsGroupBinding(@NonNull FrameLayout rootView,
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
  public static AdapterLocalRegulationsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocalRegulationsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root, which bind needs. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.adapter_local_regulations_group, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLocalRegulationsGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. For
    // example, if tv_group_name is found but v_line is not, id is R.id.v_line on exit.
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

      // The cast throws ClassCastException if the layout root is not a FrameLayout. It runs only
      // after all three children are found.
      return new AdapterLocalRegulationsGroupBinding((FrameLayout) rootView, tvGroupName, vLine,
          vMore);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
