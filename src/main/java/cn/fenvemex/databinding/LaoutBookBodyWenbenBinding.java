/*
 * Binds the text book-body layout into a caller-supplied container. inflate adds the layout's
 * views straight into parent and then binds parent itself. As a result, getRoot returns the
 * container, not a new view. bind finds a ProgressBar and a BookWebView by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.BookWebView;

public final class LaoutBookBodyWenbenBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, not a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BookWebView webBody;

  private LaoutBookBodyWenbenBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull BookWebView webBody) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webBody = webBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists: the layout's views can only be placed into an existing
   * container.
   */
  @NonNull
  public static LaoutBookBodyWenbenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The views end up inside the container.
    inflater.inflate(R.layout.laout_book_body_wenben, parent);
    // Binding parent rather than the inflate result lets bind search the container that now holds
    // progress_bar and web_body.
    return bind(parent);
  }

  @NonNull
  public static LaoutBookBodyWenbenBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_body;
      BookWebView webBody = ViewBindings.findChildViewById(rootView, id);
      if (webBody == null) {
        break missingId;
      }

      // No cast is applied, so rootView may be any view type.
      return new LaoutBookBodyWenbenBinding(rootView, progressBar, webBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
