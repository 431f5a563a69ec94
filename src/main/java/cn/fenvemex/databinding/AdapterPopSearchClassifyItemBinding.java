/*
 * Binds the adapter_pop_search_classify_item layout, a RoundFrameLayout root with a text view and
 * a top line view. Callers get the binding either from inflate, which inflates and delegates to
 * bind, or from bind on an existing view. In both cases tv_text and v_line_top must exist, or a
 * NullPointerException naming the missing ID is thrown.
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

import com.flyco.roundview.RoundFrameLayout;

public final class AdapterPopSearchClassifyItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Refers to the same RoundFrameLayout as rootView and getRoot.
   */
  @NonNull
  public final RoundFrameLayout root;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLineTop;

  private AdapterPopSearchClassifyItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout root, @NonNull AppTextView tvText, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.root = root;
    this.tvText = tvText;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopSearchClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopSearchClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; it only controls the explicit addView, so passing true
    // with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_pop_search_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopSearchClassifyItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrongly typed root fails with ClassCastException
      // first.
      RoundFrameLayout root = (RoundFrameLayout) rootView;

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      // Typed as plain View, so any widget carrying v_line_top satisfies the lookup.
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new AdapterPopSearchClassifyItemBinding((RoundFrameLayout) rootView, root, tvText,
          vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
