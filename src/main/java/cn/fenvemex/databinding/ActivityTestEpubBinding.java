/*
 * Binds the activity_test_epub layout: a FrameLayout root with an ImageView, a RoundTextView and a
 * WebView. bind finds the three children by id in that order and constructs the binding only when
 * all exist. inflate is a shortcut that inflates the layout first and then calls bind on its root.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.flyco.roundview.RoundTextView;

public final class ActivityTestEpubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundTextView tvChapter;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind, after all three lookups return non-null.
   */
  private ActivityTestEpubBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull RoundTextView tvChapter, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvChapter = tvChapter;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestEpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; adding to parent afterwards is
    // what attachToParent controls, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_test_epub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEpubBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      RoundTextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.web_view;
      // If web_view is the only missing id, the first two lookups succeed and the exception names
      // web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout; a root of another type throws ClassCastException here even
      // though all three children were found.
      return new ActivityTestEpubBinding((FrameLayout) rootView, ivCover, tvChapter, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
