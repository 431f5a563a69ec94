/*
 * Binds the activity_debug layout, rooted at a NestedScrollView, to two Button, one EditText and
 * three TextView fields. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the six ids in declaration order and either returns a holder with every field set or
 * throws, naming the first id it could not find.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnEpub;

  @NonNull
  public final Button btnH5Go;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final TextView tvH5Url;

  @NonNull
  public final TextView tvHostUrl;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Takes views already checked by bind; nothing here validates them.
   */
  private ActivityDebugBinding(@NonNull NestedScrollView rootView, @NonNull Button btnEpub,
      @NonNull Button btnH5Go, @NonNull EditText etUrl, @NonNull TextView tvH5Url,
      @NonNull TextView tvHostUrl, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnEpub = btnEpub;
    this.btnH5Go = btnH5Go;
    this.etUrl = etUrl;
    this.tvH5Url = tvH5Url;
    this.tvHostUrl = tvHostUrl;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params apply to root while root
    // stays the returned view. The addView below runs only when attachToParent is true, and then
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_epub;
      Button btnEpub = ViewBindings.findChildViewById(rootView, id);
      if (btnEpub == null) {
        break missingId;
      }

      // This id keeps its camel case while the others use underscores, so R.id.btnH5Go is the
      // exact constant the layout must declare.
      id = R.id.btnH5Go;
      Button btnH5Go = ViewBindings.findChildViewById(rootView, id);
      if (btnH5Go == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.tv_h5_url;
      TextView tvH5Url = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Url == null) {
        break missingId;
      }

      id = R.id.tv_host_url;
      TextView tvHostUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHostUrl == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views; the cast requires the root to be a
      // NestedScrollView.
      return new ActivityDebugBinding((NestedScrollView) rootView, btnEpub, btnH5Go, etUrl,
          tvH5Url, tvHostUrl, tvVersionInfo);
    }
    // For example, when only tv_host_url is missing, the first four lookups succeed and id is left
    // at R.id.tv_host_url. tv_version_info is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
