/*
 * Binds the read-text settings dialog. inflate loads R.layout.dialog_read_text_setting and passes
 * the root to bind. bind finds a slider, a switch and five text views and keeps them in final
 * fields. The top view is exposed twice, through getRoot and through the public root field, and
 * both refer to the same object. Bindings are built only in bind, after each lookup has found its
 * view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.slider.Slider;

public final class DialogReadTextSettingBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView are
   * the same object.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final Slider slider;

  @NonNull
  public final AppTextView tvFontSize;

  @NonNull
  public final AppTextView tvModeNight;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vCancel;

  @NonNull
  public final AppTextView vConfirm;

  @NonNull
  public final Switch vSwitch;

  private DialogReadTextSettingBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout root, @NonNull Slider slider, @NonNull AppTextView tvFontSize,
      @NonNull AppTextView tvModeNight, @NonNull AppTextView tvTitle, @NonNull AppTextView vCancel,
      @NonNull AppTextView vConfirm, @NonNull Switch vSwitch) {
    this.rootView = rootView;
    this.root = root;
    this.slider = slider;
    this.tvFontSize = tvFontSize;
    this.tvModeNight = tvModeNight;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params from it. Attaching happens only through
    // addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_read_text_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadTextSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top view is not a RoundLinearLayout
      // fails with ClassCastException, not with the missing-view message. A lookup by id could not
      // return the root anyway, since findChildViewById skips rootView itself.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      // id is updated before each lookup, so a break leaves it on the failing view. Example: if
      // slider and tv_font_size are found but tv_mode_night is not, the block exits with id equal
      // to R.id.tv_mode_night, and tv_title through v_switch are never checked.
      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      AppTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_mode_night;
      AppTextView tvModeNight = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      AppTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      AppTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.v_switch;
      // The generic result of findChildViewById is cast to android.widget.Switch at this
      // assignment, so a view of another class under v_switch throws ClassCastException here.
      Switch vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      return new DialogReadTextSettingBinding((RoundLinearLayout) rootView, root, slider,
          tvFontSize, tvModeNight, tvTitle, vCancel, vConfirm, vSwitch);
    }
    // Reached only through a break. The message carries the resource name of the first missing id,
    // not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
