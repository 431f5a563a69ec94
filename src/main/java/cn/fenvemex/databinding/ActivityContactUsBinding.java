/*
 * Wraps the activity_contact_us layout, rooted at a NestedScrollView, with four ContactUsItemView
 * children found by the ids v_address, v_email, v_fax and v_tel. Each inflate overload inflates
 * the layout and delegates to bind. bind resolves the four ids in order and either returns the
 * filled holder or throws NullPointerException carrying the resource name of the first id not
 * found.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.ContactUsItemView;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ContactUsItemView vAddress;

  @NonNull
  public final ContactUsItemView vEmail;

  @NonNull
  public final ContactUsItemView vFax;

  @NonNull
  public final ContactUsItemView vTel;

  /**
   * Only reachable from bind, which passes views it has already checked for null.
   */
  private ActivityContactUsBinding(@NonNull NestedScrollView rootView,
      @NonNull ContactUsItemView vAddress, @NonNull ContactUsItemView vEmail,
      @NonNull ContactUsItemView vFax, @NonNull ContactUsItemView vTel) {
    this.rootView = rootView;
    this.vAddress = vAddress;
    this.vEmail = vEmail;
    this.vFax = vFax;
    this.vTel = vTel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root gets no layout params from a container, and the attach flag is false,
    // so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.v_address;
      ContactUsItemView vAddress = ViewBindings.findChildViewById(rootView, id);
      if (vAddress == null) {
        break missingId;
      }

      id = R.id.v_email;
      ContactUsItemView vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_fax;
      ContactUsItemView vFax = ViewBindings.findChildViewById(rootView, id);
      if (vFax == null) {
        break missingId;
      }

      id = R.id.v_tel;
      ContactUsItemView vTel = ViewBindings.findChildViewById(rootView, id);
      if (vTel == null) {
        break missingId;
      }

      // The ids are checked in the order v_address, v_email, v_fax, v_tel. If both v_email and
      // v_tel are absent, the error names only v_email, because the break at v_email skips the
      // rest.
      return new ActivityContactUsBinding((NestedScrollView) rootView, vAddress, vEmail, vFax, vTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
