/*
 * Binds the search-result item layout: a RoundFrameLayout root with title, content, directory and
 * statistics text views plus a divider. Callers get an instance from inflate, which delegates to
 * bind, or by calling bind on a view already inflated from this layout. bind resolves the five
 * children in a fixed order and stops at the first one that is absent, throwing with its resource
 * name. The binding is built only when all five are present, so no public field can be null.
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

/** @noinspection unused*/
public final class AdapterSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vDirectory;

  /**
   * Declared as View rather than a text type, so the divider may be any view class.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vQuoteStatistics;

  private AdapterSearchResultItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvTitle,
      @NonNull AppTextView vDirectory, @NonNull View vLine,
      @NonNull AppTextView vQuoteStatistics) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDirectory = vDirectory;
    this.vLine = vLine;
    this.vQuoteStatistics = vQuoteStatistics;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the layout params fit the parent type.
    // Attaching is done below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because the lookups run in order, only the earliest missing child is reported. For example,
    // if both tv_title and v_line are absent, the message names tv_title and v_line is never
    // checked.
    missingId: {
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

      id = R.id.v_directory;
      AppTextView vDirectory = ViewBindings.findChildViewById(rootView, id);
      if (vDirectory == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_quote_statistics;
      AppTextView vQuoteStatistics = ViewBindings.findChildViewById(rootView, id);
      if (vQuoteStatistics == null) {
        break missingId;
      }

      // The root is cast only here, after all five children resolve. So with a root of the wrong
      // type, a missing child still wins and is reported first.
      return new AdapterSearchResultItemBinding((RoundFrameLayout) rootView, tvContent, tvTitle,
          vDirectory, vLine, vQuoteStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
