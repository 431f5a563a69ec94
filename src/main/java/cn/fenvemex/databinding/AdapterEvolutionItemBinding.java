/*
 * Binds the adapter_evolution_item layout, a LinearLayout root holding two AppTextView children,
 * to final fields. Callers use inflate for a new row or bind for a row view that already exists;
 * both end in bind, which either returns a full holder or throws, so every field is non-null once
 * built.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterEvolutionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTime;

  private AdapterEvolutionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEvolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEvolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_evolution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEvolutionItemBinding bind(@NonNull View rootView) {
    LinearLayout root = (LinearLayout) rootView;

    int id;
    // The lookups run in field order, tv_content then tv_time; a break skips the constructor, and
    // the id left in id is the one reported below.
    missingId: {
      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AdapterEvolutionItemBinding((LinearLayout) rootView, root, tvContent, tvTime);
    }
    // getResourceName turns the failed id into a name of the form package:id/tv_time, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
