/*
 * Binds the email-share dialog. inflate loads R.layout.dialog_share_email. bind locates an email
 * input, four file-type groups (excel, pdf, txt, word), each made of a container, an image and a
 * label, and a cancel view and a send view. All fifteen views go into public final fields, set
 * once by the private constructor. bind calls that constructor only after every lookup has found
 * its view. Callers must use each image field's declared type, because the four image fields do
 * not all share one class.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundLinearLayout;

public final class DialogShareEmailBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppEditText etEmail;

  /**
   * ivTypeExcel and ivTypeTxt are RoundImageView, while ivTypePdf and ivTypeWord are plain
   * ImageView. Each declared type must match the view in the layout, or bind fails with
   * ClassCastException at that view's assignment.
   */
  @NonNull
  public final RoundImageView ivTypeExcel;

  @NonNull
  public final ImageView ivTypePdf;

  @NonNull
  public final RoundImageView ivTypeTxt;

  @NonNull
  public final ImageView ivTypeWord;

  /**
   * Each file type has its own container, image and label field, and a shared suffix ties them
   * together: for example llTypePdf, ivTypePdf and tvTypePdf.
   */
  @NonNull
  public final LinearLayoutCompat llTypeExcel;

  @NonNull
  public final LinearLayoutCompat llTypePdf;

  @NonNull
  public final LinearLayoutCompat llTypeTxt;

  @NonNull
  public final LinearLayoutCompat llTypeWord;

  @NonNull
  public final AppTextView tvTypeExcel;

  @NonNull
  public final AppTextView tvTypePdf;

  @NonNull
  public final AppTextView tvTypeTxt;

  @NonNull
  public final AppTextView tvTypeWord;

  @NonNull
  public final AppTextView vCancel;

  @NonNull
  public final AppTextView vSend;

  private DialogShareEmailBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppEditText etEmail, @NonNull RoundImageView ivTypeExcel,
      @NonNull ImageView ivTypePdf, @NonNull RoundImageView ivTypeTxt,
      @NonNull ImageView ivTypeWord, @NonNull LinearLayoutCompat llTypeExcel,
      @NonNull LinearLayoutCompat llTypePdf, @NonNull LinearLayoutCompat llTypeTxt,
      @NonNull LinearLayoutCompat llTypeWord, @NonNull AppTextView tvTypeExcel,
      @NonNull AppTextView tvTypePdf, @NonNull AppTextView tvTypeTxt,
      @NonNull AppTextView tvTypeWord, @NonNull AppTextView vCancel, @NonNull AppTextView vSend) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivTypeExcel = ivTypeExcel;
    this.ivTypePdf = ivTypePdf;
    this.ivTypeTxt = ivTypeTxt;
    this.ivTypeWord = ivTypeWord;
    this.llTypeExcel = llTypeExcel;
    this.llTypePdf = llTypePdf;
    this.llTypeTxt = llTypeTxt;
    this.llTypeWord = llTypeWord;
    this.tvTypeExcel = tvTypeExcel;
    this.tvTypePdf = tvTypePdf;
    this.tvTypeTxt = tvTypeTxt;
    this.tvTypeWord = tvTypeWord;
    this.vCancel = vCancel;
    this.vSend = vSend;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params even when attach is false. A true attachToParent adds the
   * root through addView after inflation.
   */
  @NonNull
  public static DialogShareEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fifteen lookups run in field order, and id is set before each one so a break leaves it on
    // the failing view. Example: if et_email and iv_type_excel are found but iv_type_pdf is not,
    // the block exits with id equal to R.id.iv_type_pdf. None of the later image, container, label
    // or button ids is checked, so the exception reports only that first gap.
    missingId: {
      id = R.id.et_email;
      AppEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_type_excel;
      // findChildViewById searches only below rootView and returns null when nothing matches. The
      // generic result is cast to the declared type at this assignment.
      RoundImageView ivTypeExcel = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeExcel == null) {
        break missingId;
      }

      id = R.id.iv_type_pdf;
      ImageView ivTypePdf = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePdf == null) {
        break missingId;
      }

      id = R.id.iv_type_txt;
      RoundImageView ivTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeTxt == null) {
        break missingId;
      }

      id = R.id.iv_type_word;
      ImageView ivTypeWord = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeWord == null) {
        break missingId;
      }

      id = R.id.ll_type_excel;
      LinearLayoutCompat llTypeExcel = ViewBindings.findChildViewById(rootView, id);
      if (llTypeExcel == null) {
        break missingId;
      }

      id = R.id.ll_type_pdf;
      LinearLayoutCompat llTypePdf = ViewBindings.findChildViewById(rootView, id);
      if (llTypePdf == null) {
        break missingId;
      }

      id = R.id.ll_type_txt;
      LinearLayoutCompat llTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTypeTxt == null) {
        break missingId;
      }

      id = R.id.ll_type_word;
      LinearLayoutCompat llTypeWord = ViewBindings.findChildViewById(rootView, id);
      if (llTypeWord == null) {
        break missingId;
      }

      id = R.id.tv_type_excel;
      AppTextView tvTypeExcel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeExcel == null) {
        break missingId;
      }

      id = R.id.tv_type_pdf;
      AppTextView tvTypePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePdf == null) {
        break missingId;
      }

      id = R.id.tv_type_txt;
      AppTextView tvTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTxt == null) {
        break missingId;
      }

      id = R.id.tv_type_word;
      AppTextView tvTypeWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeWord == null) {
        break missingId;
      }

      // R.id constants are app-wide, so v_cancel is the same value that
      // DialogReadTextSettingBinding uses. The lookup is scoped to rootView, so it finds this
      // layout's view.
      id = R.id.v_cancel;
      AppTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_send;
      AppTextView vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RoundLinearLayout.
      return new DialogShareEmailBinding((RoundLinearLayout) rootView, etEmail, ivTypeExcel,
          ivTypePdf, ivTypeTxt, ivTypeWord, llTypeExcel, llTypePdf, llTypeTxt, llTypeWord,
          tvTypeExcel, tvTypePdf, tvTypeTxt, tvTypeWord, vCancel, vSend);
    }
    // Reached only through a break. The message names the first missing id in its
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
