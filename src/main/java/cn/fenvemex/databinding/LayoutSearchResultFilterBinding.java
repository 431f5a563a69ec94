/*
 * Wraps the root of the layout_search_result_filter layout, a RoundFrameLayout, with its delete
 * icon and text child so callers reach them as typed fields. Either inflate overload creates the
 * view tree and passes it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundFrameLayout;

public final class LayoutSearchResultFilterBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppTextView tvText;

  private LayoutSearchResultFilterBinding(@NonNull RoundFrameLayout rootView,
      @NonNull AppCompatImageView ivDel, @NonNull AppTextView tvText) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent throws at addView.
    final View root = inflater.inflate(R.layout.layout_search_result_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutSearchResultFilterBinding((RoundFrameLayout) rootView, ivDel, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
