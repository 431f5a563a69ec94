/*
 * Binds layout_internationality_advance_search: a LinearLayout root with two required AppTextView
 * children, tvTiaoYueLeiBie and tvTiaoYueLingYu. inflate builds the tree, and bind finds both
 * children by id in a fixed order, failing on the first one absent. Calling bind directly on an
 * existing tree takes the same path.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutInternationalityAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvTiaoYueLeiBie;

  @NonNull
  public final AppTextView tvTiaoYueLingYu;

  private LayoutInternationalityAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvTiaoYueLeiBie, @NonNull AppTextView tvTiaoYueLingYu) {
    this.rootView = rootView;
    this.tvTiaoYueLeiBie = tvTiaoYueLeiBie;
    this.tvTiaoYueLingYu = tvTiaoYueLingYu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternationalityAdvanceSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternationalityAdvanceSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_internationality_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternationalityAdvanceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // tv_tiao_yue_lei_bie is tried first, so if both ids are absent only that one is named in
      // the exception.
      id = R.id.tv_tiao_yue_lei_bie;
      AppTextView tvTiaoYueLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (tvTiaoYueLeiBie == null) {
        break missingId;
      }

      id = R.id.tv_tiao_yue_ling_yu;
      AppTextView tvTiaoYueLingYu = ViewBindings.findChildViewById(rootView, id);
      if (tvTiaoYueLingYu == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a LinearLayout root.
      return new LayoutInternationalityAdvanceSearchBinding((LinearLayout) rootView,
          tvTiaoYueLeiBie, tvTiaoYueLingYu);
    }
    // id holds whichever lookup broke out of the block, and getResourceName gives it in
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
