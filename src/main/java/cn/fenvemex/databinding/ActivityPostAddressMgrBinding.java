/*
 * Binds the activity_post_address_mgr layout, which has a plain LinearLayout root, to typed fields
 * for its SmartRecyclerView and v_create text view. Both inflate overloads end in bind, which
 * looks up the list before v_create. It builds the binding only when both exist and otherwise
 * throws, naming the first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityPostAddressMgrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vCreate;

  private ActivityPostAddressMgrBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vCreate) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vCreate = vCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostAddressMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostAddressMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs. Attachment to a given
    // parent happens only through the explicit addView.
    View root = inflater.inflate(R.layout.activity_post_address_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostAddressMgrBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_create;
      AppTextView vCreate = ViewBindings.findChildViewById(rootView, id);
      if (vCreate == null) {
        break missingId;
      }

      // The root is cast to android.widget.LinearLayout, not the compat class used by sibling
      // bindings, so a LinearLayoutCompat or other root throws ClassCastException here.
      return new ActivityPostAddressMgrBinding((LinearLayout) rootView, smartRecyclerView, vCreate);
    }
    // id keeps the lookup that broke out: R.id.v_create when the list exists but the create view
    // does not. Its full resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
