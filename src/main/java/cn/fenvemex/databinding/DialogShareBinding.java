/*
 * Binds the share dialog. inflate loads R.layout.dialog_share, and bind finds five text views
 * under the root and stores them in public final fields; getRoot returns the root itself. A
 * missing view makes bind throw a NullPointerException naming the first absent id, so a returned
 * binding never holds a null field.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppTextView vCut;

  @NonNull
  public final AppTextView vEmail;

  @NonNull
  public final AppTextView vLink;

  @NonNull
  public final AppTextView vQq;

  @NonNull
  public final AppTextView vWx;

  private DialogShareBinding(@NonNull RoundLinearLayout rootView, @NonNull AppTextView vCut,
      @NonNull AppTextView vEmail, @NonNull AppTextView vLink, @NonNull AppTextView vQq,
      @NonNull AppTextView vWx) {
    this.rootView = rootView;
    this.vCut = vCut;
    this.vEmail = vEmail;
    this.vLink = vLink;
    this.vQq = vQq;
    this.vWx = vWx;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root stays detached, without parent-derived
   * layout params, until the caller adds it somewhere.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order v_cut, v_email, v_link, v_qq, v_wx, and id is set before each one.
    // Example: if v_link is absent, the block exits with id equal to R.id.v_link, and v_qq and
    // v_wx are not checked.
    missingId: {
      id = R.id.v_cut;
      AppTextView vCut = ViewBindings.findChildViewById(rootView, id);
      if (vCut == null) {
        break missingId;
      }

      id = R.id.v_email;
      AppTextView vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_link;
      AppTextView vLink = ViewBindings.findChildViewById(rootView, id);
      if (vLink == null) {
        break missingId;
      }

      id = R.id.v_qq;
      AppTextView vQq = ViewBindings.findChildViewById(rootView, id);
      if (vQq == null) {
        break missingId;
      }

      id = R.id.v_wx;
      AppTextView vWx = ViewBindings.findChildViewById(rootView, id);
      if (vWx == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RoundLinearLayout.
      return new DialogShareBinding((RoundLinearLayout) rootView, vCut, vEmail, vLink, vQq, vWx);
    }
    // Reached only through a break. getResourceName turns the failing id into its readable
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
