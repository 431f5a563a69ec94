/*
 * Binds the adapter_gat_children layout, a FrameLayout root with two text views and a plain View,
 * to a holder. inflate builds the tree and passes it to bind, which finds tv_content, tv_text and
 * v_line by id and either returns the holder or throws; getRoot and root return the same
 * FrameLayout.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterGatChildrenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLine;

  private AdapterGatChildrenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvText, @NonNull View vLine) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGatChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGatChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is its own FrameLayout root, which bind
    // expects; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_gat_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGatChildrenBinding bind(@NonNull View rootView) {
    FrameLayout root = (FrameLayout) rootView;

    int id;
    // Each step sets id first and breaks on null, so the three checks share one exit and the
    // exception reports whichever id failed first, for example v_line when only the line is
    // absent.
    missingId: {
      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new AdapterGatChildrenBinding((FrameLayout) rootView, root, tvContent, tvText, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
