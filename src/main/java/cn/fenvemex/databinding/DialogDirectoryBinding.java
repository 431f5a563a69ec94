/*
 * Binds the dialog_directory layout to a holder with a RecyclerView and an ImageView v_close under
 * a RoundLinearLayout root. inflate creates the tree, adds it to parent when asked, and passes it
 * to bind. bind finds both children by id and builds the holder, or throws NullPointerException
 * naming the one it could not find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogDirectoryBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView vClose;

  private DialogDirectoryBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_directory, parent, false);
    // addView runs before bind, so when attachToParent is true the view is already in parent even
    // if bind then throws for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.v_close;
      // v_close is typed as ImageView here; a view of an unrelated type under that id fails with
      // ClassCastException on assignment rather than with the missing-view error.
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new DialogDirectoryBinding((RoundLinearLayout) rootView, recyclerview, vClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
