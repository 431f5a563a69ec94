/*
 * Binds the adapter_my_document_item layout, a RoundLinearLayout root with content and time text
 * views. inflate creates the tree and passes it to bind. bind casts the root, exposing it as
 * swipeContentView as well as through getRoot, then looks up the two children. A missing child
 * ends bind with a NullPointerException naming its id.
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

public final class AdapterMyDocumentItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout swipeContentView;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTime;

  private AdapterMyDocumentItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout swipeContentView, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.swipeContentView = swipeContentView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view for bind. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyDocumentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The block is left early on the first missing view, with id still naming it. If tv_content is
    // found and tv_time is not, the message names tv_time.
    missingId: {
      // swipeContentView and rootView are one object. The cast runs before the lookups, so a root
      // of the wrong type throws ClassCastException first.
      RoundLinearLayout swipeContentView = (RoundLinearLayout) rootView;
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

      // The repeated cast is on the same object already cast above and cannot fail at this point.
      return new AdapterMyDocumentItemBinding((RoundLinearLayout) rootView, swipeContentView,
          tvContent, tvTime);
    }
    // getResourceName turns the id int into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
