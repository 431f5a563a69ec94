/*
 * Binds a me-item row built from a merge layout. inflate adds the layout's children directly into
 * the given parent and then binds that parent, so the parent itself becomes the binding's root.
 * bind finds the six child views in a fixed order and throws on the first one missing, naming it
 * by resource name. Because the root is never cast, any View type can host these children.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/**
 * Binding for view_me_item, a merge layout whose children are inflated straight into the caller's
 * parent, which then becomes the root.
 */
public final class ViewMeItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received; it is not a view inflated
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AppTextView tvFlag;

  @NonNull
  public final AppTextView tvSubText;

  @NonNull
  public final AppTextView tvText;

  private ViewMeItemBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull AppTextView tvFlag,
      @NonNull AppTextView tvSubText, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvFlag = tvFlag;
    this.tvSubText = tvSubText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists: the parent is required because the merge children are attached to
   * it.
   */
  @NonNull
  public static ViewMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires; its return value
    // is the parent, so bind is called on parent directly.
    inflater.inflate(R.layout.view_me_item, parent);
    // Calling inflate twice on the same parent adds a second set of children, and each lookup then
    // returns the first match for its id.
    return bind(parent);
  }

  @NonNull
  public static ViewMeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The generic lookup casts to ImageView at assignment, so a non-ImageView with this id
      // throws ClassCastException rather than reaching the null check.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      AppTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast: the root stays a plain View (here the MeItemView itself).
      return new ViewMeItemBinding(rootView, bottomLine, ivIcon, ivMore, tvFlag, tvSubText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
