/*
 * Binds the activity_suggestions layout: a NestedScrollView root with an AppEditText, a
 * ShapeableImageView and two AppTextView children. inflate creates the layout and hands its root
 * to bind, which checks the four ids in order and builds the object only once all are found. The
 * first missing id ends the lookups and is reported in a NullPointerException.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Final, with a private constructor, so bind is the only way an instance is created and each
 * public field is set exactly once.
 */
public final class ActivitySuggestionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppEditText etContent;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final AppTextView tvType;

  @NonNull
  public final AppTextView vConfirm;

  private ActivitySuggestionsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppEditText etContent, @NonNull ShapeableImageView ivImg,
      @NonNull AppTextView tvType, @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivImg = ivImg;
    this.tvType = tvType;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returned typed as NestedScrollView so callers can use scroll-view methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      AppEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The assignment casts to ShapeableImageView, so a view with this id but of another class
      // throws ClassCastException rather than breaking out.
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      return new ActivitySuggestionsBinding((NestedScrollView) rootView, etContent, ivImg, tvType,
          vConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
