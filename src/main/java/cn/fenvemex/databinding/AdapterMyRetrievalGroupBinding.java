/*
 * Gives typed access to the adapter_my_retrieval_group layout, whose root is a LinearLayoutCompat
 * holding a title text view, a line view and an image view. Inflation and binding are split:
 * inflate creates the views and delegates to bind. bind resolves each child by ID, stops at the
 * first one that is missing, and otherwise returns a binding whose fields never change afterwards.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterMyRetrievalGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Alias of rootView, filled from the same cast, so it and getRoot always refer to one view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppCompatImageView vMore;

  private AdapterMyRetrievalGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat root, @NonNull AppTextView tvTitle, @NonNull View vLine,
      @NonNull AppCompatImageView vMore) {
    this.rootView = rootView;
    this.root = root;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyRetrievalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyRetrievalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_retrieval_group, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, since inflate was
      // told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyRetrievalGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast throws ClassCastException if the view passed to bind is not a LinearLayoutCompat,
      // before any child lookup runs.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_more;
      AppCompatImageView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new AdapterMyRetrievalGroupBinding((LinearLayoutCompat) rootView, root, tvTitle, vLine,
          vMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
