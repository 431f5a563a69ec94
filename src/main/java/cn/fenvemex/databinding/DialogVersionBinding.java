/*
 * Binds the version dialog layout, whose root is a plain LinearLayout, to its seven child views.
 * These are a progress bar and progress text, description, version and upgrade texts, a close
 * image and a RoundLinearLayout upgrade area. Inflation flows through the three-argument inflate
 * into bind. bind resolves the children one by one and constructs the binding only when every
 * lookup succeeds. getRoot returns a LinearLayout, so the root cast in bind expects that type.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class DialogVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final RoundLinearLayout vUpgrade;

  private DialogVersionBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull AppTextView tvDesc, @NonNull TextView tvProgress, @NonNull TextView tvUpgrade,
      @NonNull TextView tvVersion, @NonNull ImageView vClose, @NonNull RoundLinearLayout vUpgrade) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvUpgrade = tvUpgrade;
    this.tvVersion = tvVersion;
    this.vClose = vClose;
    this.vUpgrade = vUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; it is not added to any container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. addView below
    // does the attaching exactly once; adding the same child twice would throw
    // IllegalStateException.
    View root = inflater.inflate(R.layout.dialog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. Each assignment to id comes before its lookup, so the message
      // below reports the view that was missing.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_close;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_upgrade;
      RoundLinearLayout vUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (vUpgrade == null) {
        break missingId;
      }

      // The cast to LinearLayout also accepts subclasses; a root of any other type throws
      // ClassCastException.
      return new DialogVersionBinding((LinearLayout) rootView, progressBar, tvDesc, tvProgress,
          tvUpgrade, tvVersion, vClose, vUpgrade);
    }
    // This point is reached only through a break, with id set to the failing lookup. For example,
    // it names tv_upgrade if the first three views were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
