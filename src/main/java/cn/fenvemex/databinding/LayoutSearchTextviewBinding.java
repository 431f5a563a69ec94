/*
 * Wraps the layout_search_textview layout, whose root is a single RoundTextView, and exposes that
 * same view again as tvSearch. Inflation creates the view and hands it to bind, which only checks
 * it for null and casts it.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.fenvemex.R;

import com.flyco.roundview.RoundTextView;

public final class LayoutSearchTextviewBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView tvSearch;

  private LayoutSearchTextviewBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView tvSearch) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params. An attachToParent of true
    // needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.layout_search_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root is the search view, so rootView and tvSearch hold the same
    // object. A root of another type throws ClassCastException.
    RoundTextView tvSearch = (RoundTextView) rootView;

    return new LayoutSearchTextviewBinding((RoundTextView) rootView, tvSearch);
  }
}
