/*
 * Binds the dialog_legislative_information_filter layout, whose only required child is the
 * ChipGroup cg_fdep under a RoundLinearLayout root. The inflate overloads inflate the layout and
 * call bind, which throws if that child is absent.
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

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.chip.ChipGroup;

public final class DialogLegislativeInformationFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgFdep;

  private DialogLegislativeInformationFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgFdep) {
    this.rootView = rootView;
    this.cgFdep = cgFdep;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLegislativeInformationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLegislativeInformationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A true attachToParent relies on a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_legislative_information_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLegislativeInformationFilterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block by break is a missing cg_fdep, so id
    // names it in the message.
    missingId: {
      id = R.id.cg_fdep;
      ChipGroup cgFdep = ViewBindings.findChildViewById(rootView, id);
      if (cgFdep == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RoundLinearLayout.
      return new DialogLegislativeInformationFilterBinding((RoundLinearLayout) rootView, cgFdep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
