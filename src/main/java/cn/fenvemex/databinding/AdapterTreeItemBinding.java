/*
 * Binds adapter_tree_item: a LinearLayout root holding check and triangle images, an info
 * container, a RecyclerView, and indent and text views. inflate delegates to bind, which resolves
 * six children in a fixed order, with the root cast placed after the fourth. Any absent child
 * stops construction with a NullPointerException naming its resource. When all are present, each
 * reference is stored in a final field, and root is the same object that getRoot returns.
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

/** @noinspection unused*/
public final class AdapterTreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Required by bind like the other children. This binding does not set the RecyclerView's adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The same object as rootView, obtained by casting.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Held as an AppTextView, so any text-view behaviour is available to callers without a cast.
   */
  @NonNull
  public final AppTextView tvIndent;

  @NonNull
  public final AppTextView tvText;

  private AdapterTreeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout llInfo,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout root,
      @NonNull AppTextView tvIndent, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivTriangle = ivTriangle;
    this.llInfo = llInfo;
    this.recyclerview = recyclerview;
    this.root = root;
    this.tvIndent = tvIndent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The explicit addView below attaches on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_tree_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is iv_check, iv_triangle, ll_info, recyclerview, then the root cast, then
    // tv_indent and tv_text. That order decides which problem is reported when several exist.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // At this point four children are already verified, so a root of the wrong type fails here
      // with ClassCastException before tv_indent or tv_text is examined.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_indent;
      AppTextView tvIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvIndent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterTreeItemBinding((LinearLayout) rootView, ivCheck, ivTriangle, llInfo,
          recyclerview, root, tvIndent, tvText);
    }
    // For example, if everything through recyclerview resolves but tv_indent is missing, id holds
    // tv_indent and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
