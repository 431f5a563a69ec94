/*
 * Gives typed access to the main body screen: two included sub-layouts exposed as nested bindings,
 * plus the menus, scroll container, tag list, text body and the small icon and mask views around
 * them. inflate turns the layout into a view tree and hands its root to bind. bind looks up all
 * twelve children in a fixed order and either returns a complete holder or throws on the first
 * absent id. Fields are final and set once in the private constructor, so callers get instances
 * only through inflate or bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityMainBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a view but the binding of an included layout; its root and children are reached
   * through this object rather than as separate fields here.
   */
  @NonNull
  public final LayoutPageChangeBinding layoutPageChange;

  @NonNull
  public final LayoutSelectionMenuBinding layoutSelectionMenu;

  @NonNull
  public final FrameLayout llBottomOption;

  @NonNull
  public final LinearLayoutCompat llRightMenu;

  @NonNull
  public final LinearLayout llTagExpandList;

  @NonNull
  public final NestedScrollView nestedScrollViewContent;

  @NonNull
  public final RecyclerView recyclerviewTags;

  @NonNull
  public final AppTextView tvMainBody;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View vBottomMask;

  @NonNull
  public final ImageView vDirectory;

  @NonNull
  public final AppCompatImageView vFastTop;

  @NonNull
  public final AppTextView vFold;

  private ActivityMainBodyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPageChangeBinding layoutPageChange,
      @NonNull LayoutSelectionMenuBinding layoutSelectionMenu,
      @NonNull FrameLayout llBottomOption, @NonNull LinearLayoutCompat llRightMenu,
      @NonNull LinearLayout llTagExpandList, @NonNull NestedScrollView nestedScrollViewContent,
      @NonNull RecyclerView recyclerviewTags, @NonNull AppTextView tvMainBody,
      @NonNull View vBottomMask, @NonNull ImageView vDirectory,
      @NonNull AppCompatImageView vFastTop, @NonNull AppTextView vFold) {
    this.rootView = rootView;
    this.layoutPageChange = layoutPageChange;
    this.layoutSelectionMenu = layoutSelectionMenu;
    this.llBottomOption = llBottomOption;
    this.llRightMenu = llRightMenu;
    this.llTagExpandList = llTagExpandList;
    this.nestedScrollViewContent = nestedScrollViewContent;
    this.recyclerviewTags = recyclerviewTags;
    this.tvMainBody = tvMainBody;
    this.vBottomMask = vBottomMask;
    this.vDirectory = vDirectory;
    this.vFastTop = vFastTop;
    this.vFold = vFold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the return value the layout's own
    // root. With attach true the inflater would return the parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_main_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBodyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is updated
    // before every lookup, so it names the view that was absent. For example, if the first ten
    // lookups succeed and v_fast_top is missing, the break leaves id equal to R.id.v_fast_top and
    // the exception names it.
    missingId: {
      id = R.id.layout_page_change;
      View layoutPageChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageChange == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and converted by its own binding's
      // bind, so a missing include is caught here before its binding is built.
      LayoutPageChangeBinding binding_layoutPageChange = LayoutPageChangeBinding.bind(layoutPageChange);

      id = R.id.layout_selection_menu;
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

      id = R.id.ll_right_menu;
      LinearLayoutCompat llRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRightMenu == null) {
        break missingId;
      }

      id = R.id.ll_tag_expand_list;
      LinearLayout llTagExpandList = ViewBindings.findChildViewById(rootView, id);
      if (llTagExpandList == null) {
        break missingId;
      }

      id = R.id.nested_scrollView_content;
      NestedScrollView nestedScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewContent == null) {
        break missingId;
      }

      id = R.id.recyclerview_tags;
      RecyclerView recyclerviewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTags == null) {
        break missingId;
      }

      id = R.id.tv_main_body;
      AppTextView tvMainBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBody == null) {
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

      id = R.id.v_fold;
      AppTextView vFold = ViewBindings.findChildViewById(rootView, id);
      if (vFold == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout; a tree with another root type
      // fails here even when all twelve children were found.
      return new ActivityMainBodyBinding((LinearLayout) rootView, binding_layoutPageChange,
          binding_layoutSelectionMenu, llBottomOption, llRightMenu, llTagExpandList,
          nestedScrollViewContent, recyclerviewTags, tvMainBody, vBottomMask, vDirectory, vFastTop,
          vFold);
    }
    // getResourceName turns the stored id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
