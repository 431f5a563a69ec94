/*
 * Binds the activity_my_retrieval layout's SmartRecyclerView and the v_new_tag text view to typed
 * fields. Both inflate overloads funnel into bind, which looks up smartRecyclerView first and
 * v_new_tag second. It constructs the binding only when both are present and otherwise throws,
 * naming the first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.SmartRecyclerView;

public final class ActivityMyRetrievalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView vNewTag;

  private ActivityMyRetrievalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRecyclerView smartRecyclerView, @NonNull AppTextView vNewTag) {
    this.rootView = rootView;
    this.smartRecyclerView = smartRecyclerView;
    this.vNewTag = vNewTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRetrievalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root carries no parent-derived layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRetrievalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root itself, which bind needs. Attachment happens
    // only through the explicit addView.
    View root = inflater.inflate(R.layout.activity_my_retrieval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRetrievalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_new_tag;
      AppTextView vNewTag = ViewBindings.findChildViewById(rootView, id);
      if (vNewTag == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after both lookups, so a different root class
      // fails here with ClassCastException.
      return new ActivityMyRetrievalBinding((LinearLayoutCompat) rootView, smartRecyclerView,
          vNewTag);
    }
    // Reached only via break, so id names the failing lookup: R.id.v_new_tag if the list was found
    // but the tag was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
