/*
 * Binds the layout_tw_advance_search layout, a LinearLayout with one required AppTextView child.
 * inflate builds the tree unattached, adds it to the parent when attachToParent is true, and
 * passes it to bind. bind finds the child by id and either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class LayoutTwAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvLeiBie;

  private LayoutTwAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvLeiBie) {
    this.rootView = rootView;
    this.tvLeiBie = tvLeiBie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws.
    final View root = inflater.inflate(R.layout.layout_tw_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwAdvanceSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only leave R.id.tv_lei_bie in id, so the message always
      // names that view.
      id = R.id.tv_lei_bie;
      AppTextView tvLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (tvLeiBie == null) {
        break missingId;
      }

      return new LayoutTwAdvanceSearchBinding((LinearLayout) rootView, tvLeiBie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
