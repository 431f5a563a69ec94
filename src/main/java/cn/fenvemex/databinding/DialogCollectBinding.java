/*
 * Holds the views of the dialog_collect layout: a RecyclerView plus v_confirm and v_create
 * AppTextViews under a RoundLinearLayout root. inflate builds the tree and forwards its root to
 * bind. bind resolves the three children in the order recyclerview, v_confirm, v_create, stops at
 * the first one that is missing, and reports it by resource name.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogCollectBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppTextView vConfirm;

  @NonNull
  public final AppTextView vCreate;

  private DialogCollectBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull AppTextView vConfirm,
      @NonNull AppTextView vCreate) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.vConfirm = vConfirm;
    this.vCreate = vCreate;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the returned view is the
    // layout root. Attaching happens on the next lines with addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.v_create;
      AppTextView vCreate = ViewBindings.findChildViewById(rootView, id);
      if (vCreate == null) {
        break missingId;
      }

      // All fields are final and assigned once here. The holder does not re-query views later, so
      // a view replaced in the tree after bind is not reflected.
      return new DialogCollectBinding((RoundLinearLayout) rootView, recyclerview, vConfirm,
          vCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
