/*
 * Binds layout_law_documents_advance_search, a LinearLayout root with two AppEditText children and
 * five AppTextView children, all required. inflate builds the tree, and bind resolves each child
 * by id in declaration order, stopping at the first one absent and throwing with its resource
 * name. On success, the seven views and the root go through the private constructor into final
 * fields. The fields therefore keep pointing at the views of one tree for the life of the binding.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;

public final class LayoutLawDocumentsAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are declared in alphabetical order of their names, which puts the two editable
   * children first.
   */
  @NonNull
  public final AppEditText etGongBuWenJian;

  @NonNull
  public final AppEditText etWenShuBianHao;

  @NonNull
  public final AppTextView tvAnJianLeiBie;

  @NonNull
  public final AppTextView tvGongBuDateEnd;

  @NonNull
  public final AppTextView tvGongBuDateStart;

  @NonNull
  public final AppTextView tvGongBuJiGuan;

  @NonNull
  public final AppTextView tvWenShuLeiBie;

  private LayoutLawDocumentsAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etGongBuWenJian, @NonNull AppEditText etWenShuBianHao,
      @NonNull AppTextView tvAnJianLeiBie, @NonNull AppTextView tvGongBuDateEnd,
      @NonNull AppTextView tvGongBuDateStart, @NonNull AppTextView tvGongBuJiGuan,
      @NonNull AppTextView tvWenShuLeiBie) {
    this.rootView = rootView;
    this.etGongBuWenJian = etGongBuWenJian;
    this.etWenShuBianHao = etWenShuBianHao;
    this.tvAnJianLeiBie = tvAnJianLeiBie;
    this.tvGongBuDateEnd = tvGongBuDateEnd;
    this.tvGongBuDateStart = tvGongBuDateStart;
    this.tvGongBuJiGuan = tvGongBuJiGuan;
    this.tvWenShuLeiBie = tvWenShuLeiBie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLawDocumentsAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLawDocumentsAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root comes back unattached because attach is false here. addView then adds it, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_law_documents_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLawDocumentsAdvanceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are absent, the earliest in that order is
      // the one reported.
      id = R.id.et_gong_bu_wen_jian;
      AppEditText etGongBuWenJian = ViewBindings.findChildViewById(rootView, id);
      if (etGongBuWenJian == null) {
        break missingId;
      }

      id = R.id.et_wen_shu_bian_hao;
      AppEditText etWenShuBianHao = ViewBindings.findChildViewById(rootView, id);
      if (etWenShuBianHao == null) {
        break missingId;
      }

      id = R.id.tv_an_jian_lei_bie;
      AppTextView tvAnJianLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (tvAnJianLeiBie == null) {
        break missingId;
      }

      id = R.id.tv_gong_bu_date_end;
      AppTextView tvGongBuDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvGongBuDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_gong_bu_date_start;
      AppTextView tvGongBuDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGongBuDateStart == null) {
        break missingId;
      }

      id = R.id.tv_gong_bu_ji_guan;
      AppTextView tvGongBuJiGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvGongBuJiGuan == null) {
        break missingId;
      }

      id = R.id.tv_wen_shu_lei_bie;
      AppTextView tvWenShuLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (tvWenShuLeiBie == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new LayoutLawDocumentsAdvanceSearchBinding((LinearLayout) rootView, etGongBuWenJian,
          etWenShuBianHao, tvAnJianLeiBie, tvGongBuDateEnd, tvGongBuDateStart, tvGongBuJiGuan,
          tvWenShuLeiBie);
    }
    // Example: the two edit texts and tv_an_jian_lei_bie are found but tv_gong_bu_date_end is not,
    // so id still holds R.id.tv_gong_bu_date_end, and its package:id/name form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
