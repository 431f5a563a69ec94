/*
 * Binds the adapter_my_retrieval_content layout: the root, two text views and a divider view, each
 * held in a final field once found. The inflate overloads produce the tree and call bind. bind
 * checks every required child before constructing the binding, so a returned instance never holds
 * a null view. Callers that already have the inflated view can call bind alone.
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

public final class AdapterMyRetrievalContentBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Not a separate child: bind casts the root itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RoundLinearLayout swipeContentView;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vLine;

  private AdapterMyRetrievalContentBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout swipeContentView, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.swipeContentView = swipeContentView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyRetrievalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyRetrievalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The parent, if any, only
    // supplies layout params, and addView below attaches the view explicitly.
    View root = inflater.inflate(R.layout.adapter_my_retrieval_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyRetrievalContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      RoundLinearLayout swipeContentView = (RoundLinearLayout) rootView;

      // Lookups run tv_content, tv_title, v_line in that order, so when both tv_title and v_line
      // are absent the exception names tv_title.
      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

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

      return new AdapterMyRetrievalContentBinding((RoundLinearLayout) rootView, swipeContentView,
          tvContent, tvTitle, vLine);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with something
    // like id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
