/*
 * Binds the adapter_fx_outline_zone_item layout, a LinearLayout root with five AppTextView
 * children, to one holder. inflate builds the tree and defers to bind, which looks each child up
 * by id in a fixed order and stops at the first one absent. The holder keeps the root both as
 * rootView, returned by getRoot, and as the public root field.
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

public final class AdapterFxOutlineZoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvBookName;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvFltsNeiRongTitle;

  @NonNull
  public final AppTextView tvTag;

  @NonNull
  public final AppTextView tvTitle;

  private AdapterFxOutlineZoneItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull AppTextView tvBookName, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvFltsNeiRongTitle, @NonNull AppTextView tvTag,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvBookName = tvBookName;
    this.tvContent = tvContent;
    this.tvFltsNeiRongTitle = tvFltsNeiRongTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFxOutlineZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFxOutlineZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root that bind casts; parent,
    // if given, only supplies layout params unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.adapter_fx_outline_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFxOutlineZoneItemBinding bind(@NonNull View rootView) {
    LinearLayout root = (LinearLayout) rootView;

    int id;
    // Five lookups run in the order tv_book_name, tv_content, tv_fltsNeiRongTitle, tv_tag,
    // tv_title. id is set before each search, so if both tv_tag and tv_title are absent the block
    // exits at tv_tag, and only that id appears in the message.
    missingId: {
      id = R.id.tv_book_name;
      AppTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fltsNeiRongTitle;
      AppTextView tvFltsNeiRongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFltsNeiRongTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterFxOutlineZoneItemBinding((LinearLayout) rootView, root, tvBookName,
          tvContent, tvFltsNeiRongTitle, tvTag, tvTitle);
    }
    // Reached only through a break, so id always holds a looked-up id that found nothing;
    // getResourceName yields a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
