/*
 * Inflates or wraps layout_page_change and holds its LinearLayoutCompat root with two AppTextView
 * children, vNextPage and vPrePage. inflate always inflates detached, adds the root to parent
 * itself when asked, and then defers to bind. bind fails fast when either child id is not found.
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

public final class LayoutPageChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppTextView vNextPage;

  @NonNull
  public final AppTextView vPrePage;

  private LayoutPageChangeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppTextView vNextPage, @NonNull AppTextView vPrePage) {
    this.rootView = rootView;
    this.vNextPage = vNextPage;
    this.vPrePage = vPrePage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_next_page;
      // findChildViewById is generic, so the cast to AppTextView happens on assignment. A view of
      // another class under that id throws ClassCastException rather than reaching the null check.
      AppTextView vNextPage = ViewBindings.findChildViewById(rootView, id);
      if (vNextPage == null) {
        break missingId;
      }

      id = R.id.v_pre_page;
      AppTextView vPrePage = ViewBindings.findChildViewById(rootView, id);
      if (vPrePage == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new LayoutPageChangeBinding((LinearLayoutCompat) rootView, vNextPage, vPrePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
