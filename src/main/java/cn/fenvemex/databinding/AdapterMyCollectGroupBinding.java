/*
 * Binds the adapter_my_collect_group layout, whose LinearLayoutCompat root holds a title, a line
 * and an image view. inflate builds the tree and passes it to bind. bind casts the root, looks up
 * the three children by id, and fills the final fields. The root is exposed twice, through getRoot
 * and as realRoot, and both refer to the same view. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterMyCollectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat realRoot;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppCompatImageView vMore;

  private AdapterMyCollectGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat realRoot, @NonNull AppTextView tvTitle, @NonNull View vLine,
      @NonNull AppCompatImageView vMore) {
    this.rootView = rootView;
    this.realRoot = realRoot;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyCollectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyCollectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned root is the layout's
    // LinearLayoutCompat. It is then added to parent by hand when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_my_collect_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyCollectGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed. If tv_title and v_line
    // exist but v_more does not, the message names v_more.
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any
      // child is checked.
      LinearLayoutCompat realRoot = (LinearLayoutCompat) rootView;
      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_more;
      // findChildViewById is generic, and its result is cast to AppCompatImageView on assignment.
      // A view with this id but of another type throws ClassCastException rather than taking the
      // missing-id path.
      AppCompatImageView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new AdapterMyCollectGroupBinding((LinearLayoutCompat) rootView, realRoot, tvTitle,
          vLine, vMore);
    }
    // getResourceName gives the package:type/name string of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
