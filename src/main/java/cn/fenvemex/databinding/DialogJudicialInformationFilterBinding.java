/*
 * Binds dialog_judicial_information_filter, whose one typed child is a ChipGroup under a
 * RoundLinearLayout root. Inflating through either overload ends in bind, which returns a binding
 * when cg_fdep is found and otherwise throws a NullPointerException naming it.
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

public final class DialogJudicialInformationFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Only located here; this class adds no chips to the group and checks none.
   */
  @NonNull
  public final ChipGroup cgFdep;

  private DialogJudicialInformationFilterBinding(@NonNull RoundLinearLayout rootView,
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
  public static DialogJudicialInformationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJudicialInformationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false; addView attaches only when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_judicial_information_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJudicialInformationFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.cg_fdep;
      ChipGroup cgFdep = ViewBindings.findChildViewById(rootView, id);
      if (cgFdep == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a RoundLinearLayout.
      return new DialogJudicialInformationFilterBinding((RoundLinearLayout) rootView, cgFdep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
