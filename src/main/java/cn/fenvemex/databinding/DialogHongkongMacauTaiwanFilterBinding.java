/*
 * Binds the dialog_hongkong_macau_taiwan_filter layout, whose only typed child is a FilterItemView
 * under a RoundLinearLayout root. Both inflate overloads route to bind, which either returns a
 * binding holding that view or throws naming the missing id.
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
import cn.fenvemex.view.widget.FilterItemView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogHongkongMacauTaiwanFilterBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final FilterItemView filterFenLei;

  private DialogHongkongMacauTaiwanFilterBinding(@NonNull RoundLinearLayout rootView,
      @NonNull FilterItemView filterFenLei) {
    this.rootView = rootView;
    this.filterFenLei = filterFenLei;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHongkongMacauTaiwanFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHongkongMacauTaiwanFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params.
    // The addView below attaches only when requested, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_hongkong_macau_taiwan_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHongkongMacauTaiwanFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // With a single lookup, the only id this block can report as missing is filter_fen_lei.
    missingId: {
      id = R.id.filter_fen_lei;
      FilterItemView filterFenLei = ViewBindings.findChildViewById(rootView, id);
      if (filterFenLei == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a RoundLinearLayout.
      return new DialogHongkongMacauTaiwanFilterBinding((RoundLinearLayout) rootView, filterFenLei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
