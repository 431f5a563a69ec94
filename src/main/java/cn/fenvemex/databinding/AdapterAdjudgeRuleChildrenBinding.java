/*
 * Wraps the adjudge-rule child item layout: a ScrollView root containing a rule text view. bind
 * casts the root to ScrollView, looks up tv_text inside it, and throws naming tv_text if it is
 * absent. The scrollView field and the private rootView refer to the same object.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.RuleTextView;

public final class AdapterAdjudgeRuleChildrenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching by id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RuleTextView tvText;

  private AdapterAdjudgeRuleChildrenBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull RuleTextView tvText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAdjudgeRuleChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdjudgeRuleChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_adjudge_rule_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdjudgeRuleChildrenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-ScrollView root throws ClassCastException before
      // tv_text is ever searched for.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_text;
      RuleTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterAdjudgeRuleChildrenBinding((ScrollView) rootView, scrollView, tvText);
    }
    // Reached only when tv_text was not found, since it is the sole id lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
