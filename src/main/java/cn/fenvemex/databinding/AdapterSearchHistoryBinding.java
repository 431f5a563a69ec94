/*
 * Wraps the search-history row layout, a RoundLinearLayout holding three text views, so callers
 * reach each view without repeated lookups. Both inflate overloads end in bind, which resolves
 * every child once and builds the binding from final fields. If any child is absent, construction
 * stops with a NullPointerException that names that child's resource id, so a binding never exists
 * with a view left unset.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

/** @noinspection unused*/
public final class AdapterSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root view, not by a child lookup.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvTag;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  private AdapterSearchHistoryBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout root, @NonNull AppTextView tvTag, @NonNull AppTextView tvTime,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The covariant return type lets callers use RoundLinearLayout members without casting.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit the parent
    // type without attaching the view. Attaching happens below only on request, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root of another type fails with
      // ClassCastException before any missing view is reported.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.tv_tag;
      AppTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterSearchHistoryBinding((RoundLinearLayout) rootView, root, tvTag, tvTime,
          tvTitle);
    }
    // id still holds the lookup that failed. For example, if tv_tag is found but tv_time is
    // absent, the message names tv_time's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
