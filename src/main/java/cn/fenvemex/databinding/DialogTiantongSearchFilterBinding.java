/*
 * Wraps the filter dialog layout, whose root is a RoundLinearLayout holding a ChipGroup, and gives
 * typed access to both. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up the ChipGroup by id and fails fast if it is absent, so a returned binding always holds
 * a non-null cgOrigin.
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

public final class DialogTiantongSearchFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ChipGroup cgOrigin;

  private DialogTiantongSearchFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ChipGroup cgOrigin) {
    this.rootView = rootView;
    this.cgOrigin = cgOrigin;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTiantongSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTiantongSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false, so a non-null parent only supplies layout
    // params and the attaching is done by hand below. Passing attachToParent true with a null
    // parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tiantong_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTiantongSearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cg_origin;
      ChipGroup cgOrigin = ViewBindings.findChildViewById(rootView, id);
      if (cgOrigin == null) {
        break missingId;
      }

      // The cast assumes the root is a RoundLinearLayout; any other root type throws
      // ClassCastException.
      return new DialogTiantongSearchFilterBinding((RoundLinearLayout) rootView, cgOrigin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
