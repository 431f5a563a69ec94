/*
 * Binds the associational-words popup layout. inflate builds the tree and passes its root to bind,
 * which finds the height-capped frame and then the recycler view, throwing on the first one
 * missing. The root must be a FrameLayout for the final cast to succeed.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.MaxHeightFrameLayout;

/**
 * Binding for pop_associational_words: the suggestion list inside a height-capped frame.
 */
public final class PopAssociationalWordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found before recyclerview, so a layout missing both reports max_height_layout.
   */
  @NonNull
  public final MaxHeightFrameLayout maxHeightLayout;

  @NonNull
  public final RecyclerView recyclerview;

  private PopAssociationalWordsBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightFrameLayout maxHeightLayout, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.maxHeightLayout = maxHeightLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAssociationalWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAssociationalWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.pop_associational_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAssociationalWordsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view not found; id then names it in the error below.
    missingId: {
      id = R.id.max_height_layout;
      // The generic lookup casts to MaxHeightFrameLayout at assignment, so a different view class
      // under this id throws ClassCastException rather than reaching the null check.
      MaxHeightFrameLayout maxHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new PopAssociationalWordsBinding((FrameLayout) rootView, maxHeightLayout,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, such as one ending in
    // id/recyclerview when only the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
