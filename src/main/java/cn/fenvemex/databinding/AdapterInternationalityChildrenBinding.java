/*
 * Holds typed references to the views of the adapter_internationality_children layout. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id and either constructs the holder or throws. The constructor is private, so every instance
 * comes from bind and all its fields are non-null. The root field and getRoot refer to the same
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

public final class AdapterInternationalityChildrenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly; bind fills both from a single cast of the view it
   * receives.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvText;

  @NonNull
  public final View vLine;

  /**
   * Private, so only bind can create an instance, and bind does so only after every lookup has
   * found its view.
   */
  private AdapterInternationalityChildrenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull AppTextView tvContent, @NonNull AppTextView tvText,
      @NonNull View vLine) {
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
  public static AdapterInternationalityChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternationalityChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false defers
    // attaching to the next step, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_internationality_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternationalityChildrenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups stop at the first view not found, and the break jumps to the throw with id still
    // holding that view's id; for example, if tv_text is absent, tv_content was found and v_line
    // is never tried.
    missingId: {
      // Throws ClassCastException before any lookup if the view is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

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

      return new AdapterInternationalityChildrenBinding((FrameLayout) rootView, root, tvContent,
          tvText, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
