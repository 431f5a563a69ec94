/*
 * Binds the search-result group header layout, a RoundFrameLayout holding a group-name text, a
 * divider view and a second text view. inflate always hands off to bind. bind looks up the three
 * children in a fixed order and either builds the binding or throws, naming the first id that is
 * missing. Every field is final, so each binding stays tied to the single view tree it was built
 * from.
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
public final class AdapterSearchResultGroupBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final AppTextView tvGroupName;

  /**
   * Typed as a plain View, so a view of any class with the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final AppTextView vMore;

  private AdapterSearchResultGroupBinding(@NonNull RoundFrameLayout rootView,
      @NonNull AppTextView tvGroupName, @NonNull View vLine, @NonNull AppTextView vMore) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.vLine = vLine;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchResultGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make matching layout params. The explicit addView below
    // attaches the view when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_result_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchResultGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      AppTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_more;
      AppTextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The RoundFrameLayout cast runs only after all three children are found, so a root of the
      // wrong type fails with ClassCastException only when the children exist.
      return new AdapterSearchResultGroupBinding((RoundFrameLayout) rootView, tvGroupName, vLine,
          vMore);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
