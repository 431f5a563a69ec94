/*
 * Binds the dialog_cut_share layout, rooted in a MaxHeightFrameLayout, to fields for its close and
 * QR ImageViews, a content LinearLayout, a MaxHeightNestedScrollView, the tv_content text, and the
 * v_qq and v_wx AppTextViews. inflate builds the tree and calls bind, which looks up the seven
 * children by id in turn and throws on the first missing one. The root is exposed twice, through
 * getRoot and the public root field, and both hold the same object.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.MaxHeightFrameLayout;
import cn.fenvemex.view.widget.MaxHeightNestedScrollView;

public final class DialogCutShareBinding implements ViewBinding {
  @NonNull
  private final MaxHeightFrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaxHeightNestedScrollView nestedScrollView;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final MaxHeightFrameLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView vQq;

  @NonNull
  public final AppTextView vWx;

  private DialogCutShareBinding(@NonNull MaxHeightFrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivQr, @NonNull LinearLayout llContent,
      @NonNull MaxHeightNestedScrollView nestedScrollView, @NonNull MaxHeightFrameLayout root,
      @NonNull AppTextView tvContent, @NonNull AppTextView vQq, @NonNull AppTextView vWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQr = ivQr;
    this.llContent = llContent;
    this.nestedScrollView = nestedScrollView;
    this.root = root;
    this.tvContent = tvContent;
    this.vQq = vQq;
    this.vWx = vWx;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cut_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCutShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nested_scrollView;
      MaxHeightNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a MaxHeightFrameLayout
      // therefore throws ClassCastException before tv_content, v_qq and v_wx are checked, and this
      // step leaves id unchanged.
      MaxHeightFrameLayout root = (MaxHeightFrameLayout) rootView;

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_qq;
      AppTextView vQq = ViewBindings.findChildViewById(rootView, id);
      if (vQq == null) {
        break missingId;
      }

      id = R.id.v_wx;
      AppTextView vWx = ViewBindings.findChildViewById(rootView, id);
      if (vWx == null) {
        break missingId;
      }

      // rootView is cast a second time for the first constructor argument. Since the cast for root
      // has already passed, this one cannot fail, and rootView and root end up as the same
      // reference.
      return new DialogCutShareBinding((MaxHeightFrameLayout) rootView, ivClose, ivQr, llContent,
          nestedScrollView, root, tvContent, vQq, vWx);
    }
    // For example, if only v_wx is missing, the six earlier lookups and the root cast succeed, id
    // is left at v_wx, and the message ends with v_wx's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
