/*
 * Holds typed references to the views of the adapter_my_retrieval2 layout so callers need not look
 * them up by ID. Either inflate overload builds the view tree and hands it to bind. bind finds the
 * two text views, fails fast if one is absent, and wraps the result in an instance whose fields
 * never change. bind can also be called directly on a view that is already inflated.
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

public final class AdapterMyRetrieval2Binding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root view to both fields.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final AppTextView tvTitle;

  private AdapterMyRetrieval2Binding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout root, @NonNull AppTextView tvTime,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyRetrieval2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyRetrieval2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the next step, so with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_my_retrieval2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyRetrieval2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      RoundLinearLayout root = (RoundLinearLayout) rootView;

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

      return new AdapterMyRetrieval2Binding((RoundLinearLayout) rootView, root, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
