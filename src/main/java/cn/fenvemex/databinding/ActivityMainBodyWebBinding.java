/*
 * Binds the web variant of the main body layout: a content frame, an included selection menu
 * exposed as a nested binding, a bottom option frame and a mask view, all under a LinearLayout
 * root. inflate creates the tree and passes its root to bind. bind resolves the children in order
 * and throws on the first id it cannot find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

public final class ActivityMainBodyWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutSelectionMenuBinding layoutSelectionMenu;

  @NonNull
  public final FrameLayout llBottomOption;

  /**
   * Holds the same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View vBottomMask;

  private ActivityMainBodyWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutSelectionMenuBinding layoutSelectionMenu,
      @NonNull FrameLayout llBottomOption, @NonNull LinearLayout root, @NonNull View vBottomMask) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSelectionMenu = layoutSelectionMenu;
    this.llBottomOption = llBottomOption;
    this.root = root;
    this.vBottomMask = vBottomMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBodyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBodyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_body_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBodyWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_selection_menu;
      // The include is fetched as a plain View and wrapped by its own binding, the same way as in
      // the main body binding.
      View layoutSelectionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectionMenu == null) {
        break missingId;
      }
      LayoutSelectionMenuBinding binding_layoutSelectionMenu = LayoutSelectionMenuBinding.bind(layoutSelectionMenu);

      id = R.id.ll_bottom_option;
      FrameLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
        break missingId;
      }

      // The root entry is taken from rootView itself by cast rather than by lookup. A root of
      // another type fails here with ClassCastException, before the mask lookup runs.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.v_bottom_mask;
      View vBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMask == null) {
        break missingId;
      }

      return new ActivityMainBodyWebBinding((LinearLayout) rootView, container,
          binding_layoutSelectionMenu, llBottomOption, root, vBottomMask);
    }
    // If the included menu is missing, id still holds R.id.layout_selection_menu, so the message
    // names the include rather than a view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
