/*
 * Inflates or wraps layout_search and holds typed references to its RelativeLayout root and eight
 * children: an AppEditText, four image views, a RoundLinearLayout and two AppTextView items.
 * inflate hands the new root to bind, which resolves all eight ids in order and returns a holder
 * only when each is present. The ids come from two resource classes, the app's own R and
 * com.duxl.baselib.R. The layout must therefore contain a view carrying the library's id as well.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etKeywords;

  @NonNull
  public final ImageView ivActionBack;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final RoundLinearLayout llKeywords;

  @NonNull
  public final AppTextView tvDrop;

  @NonNull
  public final AppTextView vSearch;

  private LayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppEditText etKeywords,
      @NonNull ImageView ivActionBack, @NonNull AppCompatImageView ivCamera,
      @NonNull ImageView ivDrop, @NonNull AppCompatImageView ivVoice,
      @NonNull RoundLinearLayout llKeywords, @NonNull AppTextView tvDrop,
      @NonNull AppTextView vSearch) {
    this.rootView = rootView;
    this.etKeywords = etKeywords;
    this.ivActionBack = ivActionBack;
    this.ivCamera = ivCamera;
    this.ivDrop = ivDrop;
    this.ivVoice = ivVoice;
    this.llKeywords = llKeywords;
    this.tvDrop = tvDrop;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the return value as the
    // new root. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_keywords;
      AppEditText etKeywords = ViewBindings.findChildViewById(rootView, id);
      if (etKeywords == null) {
        break missingId;
      }

      // This id is taken from com.duxl.baselib.R rather than the app's R, so the back view must
      // carry the id declared by that library.
      id = com.duxl.baselib.R.id.iv_action_back;
      ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_drop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel-cased, llKeywords, so the layout must use that
      // exact name.
      id = R.id.llKeywords;
      RoundLinearLayout llKeywords = ViewBindings.findChildViewById(rootView, id);
      if (llKeywords == null) {
        break missingId;
      }

      id = R.id.tv_drop;
      AppTextView tvDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvDrop == null) {
        break missingId;
      }

      id = R.id.v_search;
      AppTextView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The root cast runs only once every child is found. The root must be a RelativeLayout; any
      // other root class throws ClassCastException.
      return new LayoutSearchBinding((RelativeLayout) rootView, etKeywords, ivActionBack, ivCamera,
          ivDrop, ivVoice, llKeywords, tvDrop, vSearch);
    }
    // The exception carries the resolved resource name of whichever lookup failed first. Ids from
    // either R class resolve through the same call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
