/*
 * Wraps the activity_fx_tools layout: a LinearLayoutCompat root with RecyclerViews under
 * recyclerview_added and recyclerview_not_add, and an AppTextView under tv_edit. inflate loads the
 * layout and bind resolves the three children by id. bind then returns the binding, or throws a
 * NullPointerException with the first missing id's resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityFxToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerviewAdded;

  /**
   * This is a separate field from recyclerviewAdded, resolved under recyclerview_not_add. Swapping
   * the two ids in the layout would swap which list each field refers to.
   */
  @NonNull
  public final RecyclerView recyclerviewNotAdd;

  @NonNull
  public final AppTextView tvEdit;

  private ActivityFxToolsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerviewAdded, @NonNull RecyclerView recyclerviewNotAdd,
      @NonNull AppTextView tvEdit) {
    this.rootView = rootView;
    this.recyclerviewAdded = recyclerviewAdded;
    this.recyclerviewNotAdd = recyclerviewNotAdd;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout parameters even though attaching is left to the
    // branch below; passing null leaves those parameters unset.
    View root = inflater.inflate(R.layout.activity_fx_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxToolsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recyclerview_added;
      RecyclerView recyclerviewAdded = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAdded == null) {
        break missingId;
      }

      id = R.id.recyclerview_not_add;
      RecyclerView recyclerviewNotAdd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNotAdd == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Reached only after recyclerview_added, recyclerview_not_add and tv_edit all resolved; the
      // root must also be a LinearLayoutCompat or the cast throws.
      return new ActivityFxToolsBinding((LinearLayoutCompat) rootView, recyclerviewAdded,
          recyclerviewNotAdd, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
