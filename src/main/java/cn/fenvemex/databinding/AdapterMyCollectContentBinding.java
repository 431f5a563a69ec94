/*
 * Binds the adapter_my_collect_content layout, a RoundLinearLayout root holding content and title
 * text views plus a line view. inflate creates the tree and passes it to bind. bind finds the
 * three children in a fixed order and builds the instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class AdapterMyCollectContentBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vLine;

  private AdapterMyCollectContentBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyCollectContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyCollectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root, not the parent. The
    // parent, when given, still supplies its layout params.
    View root = inflater.inflate(R.layout.adapter_my_collect_content, parent, false);
    // addView is called directly on parent, so a true attachToParent with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyCollectContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order tv_content, tv_title, v_line, and the first null exits the block
    // with id set to that view. If tv_content and tv_title are found but v_line is missing, the
    // message names v_line.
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The RoundLinearLayout cast comes only after every child is found. A missing child is
      // reported before a wrong root type would throw ClassCastException.
      return new AdapterMyCollectContentBinding((RoundLinearLayout) rootView, tvContent, tvTitle,
          vLine);
    }
    // getResourceName converts the numeric id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
