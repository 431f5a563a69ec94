/*
 * Binds adapter_services_item2, a LinearLayout root holding an ImageView and an AppTextView.
 * inflate delegates to bind. bind looks up iv, casts the root, then looks up text, throwing with
 * the failing id's resource name if either child is absent. The root is exposed twice, through
 * getRoot and through the root field, and both hold the same object.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

/** @noinspection unused*/
public final class AdapterServicesItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Same instance as rootView, taken from the cast in bind rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView text;

  private AdapterServicesItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout root, @NonNull AppTextView text) {
    this.rootView = rootView;
    this.iv = iv;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServicesItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterServicesItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The addView below performs the attach, and a
    // true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.adapter_services_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServicesItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing iv is reported before a wrong root type
      // is noticed, but a wrong root type fails with ClassCastException before text is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      AppTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and root both receive the same view.
      return new AdapterServicesItem2Binding((LinearLayout) rootView, iv, root, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
