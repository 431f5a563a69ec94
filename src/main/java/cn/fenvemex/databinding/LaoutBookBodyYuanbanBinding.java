/*
 * Binds the image book-body layout into a caller-supplied container. inflate places the layout's
 * views inside parent and then binds parent, so getRoot returns that container. bind looks up an
 * ImageView and a ProgressBar by id and throws a NullPointerException naming the first missing
 * one.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

public final class LaoutBookBodyYuanbanBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, so it is typed as View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ProgressBar progressBar;

  private LaoutBookBodyYuanbanBinding(@NonNull View rootView, @NonNull ImageView ivBody,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivBody = ivBody;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaoutBookBodyYuanbanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null container up front, with "parent" as the exception message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is given with no attach flag, the inflated views are added directly
    // to parent.
    inflater.inflate(R.layout.laout_book_body_yuanban, parent);
    // Binds the container itself, which now holds iv_body and progress_bar.
    return bind(parent);
  }

  @NonNull
  public static LaoutBookBodyYuanbanBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // iv_body is checked before progress_bar, so when both are absent the error names iv_body.
      id = R.id.iv_body;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LaoutBookBodyYuanbanBinding(rootView, ivBody, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
