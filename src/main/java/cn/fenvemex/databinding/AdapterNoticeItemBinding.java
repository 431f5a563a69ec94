/*
 * Wraps the adapter_notice_item layout in a binding with final references to its RoundLinearLayout
 * root and two text views. The inflate overloads create the views and funnel into bind. bind
 * resolves tv_desc then tv_title, and either returns a fully populated instance or throws naming
 * the first ID it could not find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterNoticeItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Holds the same RoundLinearLayout as rootView, so the layout root is exposed both through this
   * field and through getRoot.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvTitle;

  private AdapterNoticeItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout root, @NonNull AppTextView tvDesc, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, so the root view gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoticeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterNoticeItemBinding((RoundLinearLayout) rootView, root, tvDesc, tvTitle);
    }
    // Only reached by break: id still holds whichever ID failed, for example R.id.tv_title when
    // tv_desc was found but tv_title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
