/*
 * Binds the filter item layout by inflating it straight into a caller-supplied container rather
 * than under a root of its own. The only inflate overload adds the layout's views to parent and
 * then binds parent itself. As a result, getRoot returns that container, and the lookups for the
 * label row, drop icon, RecyclerView, label text and divider line all search it. bind throws a
 * NullPointerException naming the first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class FilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView tvLabel;

  @NonNull
  public final View vLine;

  private FilterItemLayoutBinding(@NonNull View rootView, @NonNull ImageView ivDrop,
      @NonNull LinearLayout llLabel, @NonNull RecyclerView recyclerview,
      @NonNull AppTextView tvLabel, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDrop = ivDrop;
    this.llLabel = llLabel;
    this.recyclerview = recyclerview;
    this.tvLabel = tvLabel;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it becomes the binding's root. A null parent fails here, with
    // the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the result to it, so the views have
    // joined parent before bind runs.
    inflater.inflate(R.layout.filter_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_drop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // No cast is needed here: the root is kept as a plain View, since it is whatever container
      // was passed in.
      return new FilterItemLayoutBinding(rootView, ivDrop, llLabel, recyclerview, tvLabel, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
