/*
 * Wraps the activity_book_body layout and exposes its root LinearLayout plus seven required
 * descendants as final fields. inflate loads the layout and hands the new root to bind. bind looks
 * up each id under that root in a fixed order, then either builds the binding through the private
 * constructor or throws for the first id it cannot find. The included page-change layout is held
 * as its own nested binding rather than as a raw view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

public final class ActivityBookBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Created in bind by handing the found layout_page_change view to LayoutPageChangeBinding.bind,
   * so that layout's children are reached through the nested binding.
   */
  @NonNull
  public final LayoutPageChangeBinding layoutPageChange;

  @NonNull
  public final FrameLayout llBody;

  @NonNull
  public final FrameLayout llBottomOption;

  @NonNull
  public final LinearLayoutCompat llRightMenu;

  @NonNull
  public final View vBottomMask;

  @NonNull
  public final ImageView vDirectory;

  @NonNull
  public final AppCompatImageView vFastTop;

  private ActivityBookBodyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPageChangeBinding layoutPageChange, @NonNull FrameLayout llBody,
      @NonNull FrameLayout llBottomOption, @NonNull LinearLayoutCompat llRightMenu,
      @NonNull View vBottomMask, @NonNull ImageView vDirectory,
      @NonNull AppCompatImageView vFastTop) {
    this.rootView = rootView;
    this.layoutPageChange = layoutPageChange;
    this.llBody = llBody;
    this.llBottomOption = llBottomOption;
    this.llRightMenu = llRightMenu;
    this.vBottomMask = vBottomMask;
    this.vDirectory = vDirectory;
    this.vFastTop = vFastTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent can still supply layout params, but inflate returns the
    // layout's own root rather than parent, which is the view bind expects; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_book_body, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookBodyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and reaching the
    // throw with id still set to the failing id. For example, if ll_body is absent, id is
    // R.id.ll_body and the later ids are never checked.
    missingId: {
      id = R.id.layout_page_change;
      View layoutPageChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageChange == null) {
        break missingId;
      }
      LayoutPageChangeBinding binding_layoutPageChange = LayoutPageChangeBinding.bind(layoutPageChange);

      id = R.id.ll_body;
      FrameLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_bottom_option;
      FrameLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.ll_right_menu;
      LinearLayoutCompat llRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRightMenu == null) {
        break missingId;
      }

      id = R.id.v_bottom_mask;
      View vBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMask == null) {
        break missingId;
      }

      id = R.id.v_directory;
      ImageView vDirectory = ViewBindings.findChildViewById(rootView, id);
      if (vDirectory == null) {
        break missingId;
      }

      id = R.id.v_fast_top;
      AppCompatImageView vFastTop = ViewBindings.findChildViewById(rootView, id);
      if (vFastTop == null) {
        break missingId;
      }

      return new ActivityBookBodyBinding((LinearLayout) rootView, binding_layoutPageChange, llBody,
          llBottomOption, llRightMenu, vBottomMask, vDirectory, vFastTop);
    }
    // getResourceName turns the int id back into a package:id/entry name, so the message names the
    // view, e.g. ending in id/v_fast_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
