/*
 * Wraps the dialog_download layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves all fourteen child views in a fixed order and only then calls the private constructor,
 * so a returned binding never holds a null field. A layout missing any of those ids, or whose root
 * is not a RoundLinearLayout, fails inside bind rather than later at first use.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundLinearLayout;

public final class DialogDownloadBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * RoundLinearLayout so callers need no cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * The RoundImageView, LinearLayoutCompat and AppTextView fields come in groups of four sharing
   * the Excel, Pdf, Txt and Word suffixes, and bind fills each from its own layout id.
   */
  @NonNull
  public final RoundImageView ivTypeExcel;

  @NonNull
  public final RoundImageView ivTypePdf;

  @NonNull
  public final RoundImageView ivTypeTxt;

  @NonNull
  public final RoundImageView ivTypeWord;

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
  public final AppTextView vConfirm;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored without checks
   * because bind has already rejected every null lookup.
   */
  private DialogDownloadBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundImageView ivTypeExcel, @NonNull RoundImageView ivTypePdf,
      @NonNull RoundImageView ivTypeTxt, @NonNull RoundImageView ivTypeWord,
      @NonNull LinearLayoutCompat llTypeExcel, @NonNull LinearLayoutCompat llTypePdf,
      @NonNull LinearLayoutCompat llTypeTxt, @NonNull LinearLayoutCompat llTypeWord,
      @NonNull AppTextView tvTypeExcel, @NonNull AppTextView tvTypePdf,
      @NonNull AppTextView tvTypeTxt, @NonNull AppTextView tvTypeWord, @NonNull AppTextView vCancel,
      @NonNull AppTextView vConfirm) {
    this.rootView = rootView;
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
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attachToRoot is fixed false,
    // and attaching happens solely through the addView below.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    // When this flag is true the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several ids are missing the exception names only the
   * earliest one; for example, iv_type_excel is reported before v_confirm.
   */
  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_type_excel;
      RoundImageView ivTypeExcel = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeExcel == null) {
        break missingId;
      }

      id = R.id.iv_type_pdf;
      RoundImageView ivTypePdf = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePdf == null) {
        break missingId;
      }

      id = R.id.iv_type_txt;
      RoundImageView ivTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeTxt == null) {
        break missingId;
      }

      id = R.id.iv_type_word;
      RoundImageView ivTypeWord = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout's outermost element is a RoundLinearLayout; any other root
      // type throws ClassCastException here even when every child was found.
      return new DialogDownloadBinding((RoundLinearLayout) rootView, ivTypeExcel, ivTypePdf,
          ivTypeTxt, ivTypeWord, llTypeExcel, llTypePdf, llTypeTxt, llTypeWord, tvTypeExcel,
          tvTypePdf, tvTypeTxt, tvTypeWord, vCancel, vConfirm);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
