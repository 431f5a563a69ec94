/*
 * Wraps adapter_ttm_sub_level_item: a RoundLinearLayout root holding two ImageViews, a
 * LinearLayout, a RecyclerView, an AppTextView and a plain View, each looked up by id. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the six children in a fixed
 * order and either returns a binding with all fields non-null or throws on the first id it cannot
 * find. The RecyclerView is only exposed: nothing here sets its adapter or layout manager.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterTtmSubLevelItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RecyclerView recyclerviewSub;

  /**
   * Refers to the same RoundLinearLayout as rootView and getRoot().
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLine;

  private AdapterTtmSubLevelItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivIcon, @NonNull LinearLayout llItem,
      @NonNull RecyclerView recyclerviewSub, @NonNull RoundLinearLayout root,
      @NonNull AppTextView tvText, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.recyclerviewSub = recyclerviewSub;
    this.root = root;
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTtmSubLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no LayoutParams for the root from the layout's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTtmSubLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ttm_sub_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTtmSubLevelItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_expand;
      // A view that has id iv_expand but is not an ImageView throws ClassCastException on this
      // assignment instead of reaching the missing-view branch.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.recyclerview_sub;
      RecyclerView recyclerviewSub = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSub == null) {
        break missingId;
      }

      // The cast sits after four lookups, so if any of those children is missing, the error names
      // its id before the root's type is ever checked.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new AdapterTtmSubLevelItemBinding((RoundLinearLayout) rootView, ivExpand, ivIcon,
          llItem, recyclerviewSub, root, tvText, vLine);
    }
    // For example, with iv_expand, iv_icon and ll_item present but recyclerview_sub absent, id
    // still holds R.id.recyclerview_sub here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
