/*
 * Binds the layout_search_result_type_item layout. Its inflate puts the layout's views into the
 * given parent and then uses that parent as the binding's root. bind looks up the name and value
 * text views by id, in order, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutSearchResultTypeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvValue;

  private LayoutSearchResultTypeItemBinding(@NonNull View rootView, @NonNull AppTextView tvName,
      @NonNull AppTextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required here: a null parent throws before anything is inflated, and there is no
    // parent-free overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is called on parent
    // rather than on a new view. getRoot therefore returns the caller's own container.
    inflater.inflate(R.layout.layout_search_result_type_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchResultTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutSearchResultTypeItemBinding(rootView, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
