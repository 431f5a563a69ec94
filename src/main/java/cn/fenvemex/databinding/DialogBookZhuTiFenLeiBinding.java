/*
 * Binds the dialog_book_zhu_ti_fen_lei layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up three AppTextView children by id and wraps them, with the
 * RoundLinearLayout root, in a holder whose fields are final. bind can also be called on a view
 * tree inflated elsewhere, as long as its root is a RoundLinearLayout and all three ids are
 * present; otherwise it throws.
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

public final class DialogBookZhuTiFenLeiBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppTextView v1;

  @NonNull
  public final AppTextView v2;

  @NonNull
  public final AppTextView v3;

  private DialogBookZhuTiFenLeiBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppTextView v1, @NonNull AppTextView v2, @NonNull AppTextView v3) {
    this.rootView = rootView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookZhuTiFenLeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookZhuTiFenLeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give root layout params from
    // parent. It still returns root itself, not parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_book_zhu_ti_fen_lei, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookZhuTiFenLeiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.v1;
      AppTextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      AppTextView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      AppTextView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      return new DialogBookZhuTiFenLeiBinding((RoundLinearLayout) rootView, v1, v2, v3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
