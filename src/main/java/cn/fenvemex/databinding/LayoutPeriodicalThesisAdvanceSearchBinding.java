/*
 * Inflates or wraps layout_periodical_thesis_advance_search and holds its LinearLayout root with
 * four AppEditText and three AppTextView children. Control always goes from inflate to bind. bind
 * looks up the seven ids in a fixed order inside a labeled block. It either returns a holder with
 * every field non-null or throws a NullPointerException naming the first id it could not find. The
 * fields are final, so a rebuilt view tree needs a new call to bind.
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

public final class LayoutPeriodicalThesisAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etGuanJianCi;

  @NonNull
  public final AppEditText etQiHao;

  @NonNull
  public final AppEditText etZuoZhe;

  @NonNull
  public final AppEditText etZuoZheDanWei;

  @NonNull
  public final AppTextView tvQiKanName;

  @NonNull
  public final AppTextView tvQiKanNianFen;

  @NonNull
  public final AppTextView tvXueKeFenLei;

  /**
   * Private, so bind is the only way to build a holder, and every public field has been found
   * before construction.
   */
  private LayoutPeriodicalThesisAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etGuanJianCi, @NonNull AppEditText etQiHao,
      @NonNull AppEditText etZuoZhe, @NonNull AppEditText etZuoZheDanWei,
      @NonNull AppTextView tvQiKanName, @NonNull AppTextView tvQiKanNianFen,
      @NonNull AppTextView tvXueKeFenLei) {
    this.rootView = rootView;
    this.etGuanJianCi = etGuanJianCi;
    this.etQiHao = etQiHao;
    this.etZuoZhe = etZuoZhe;
    this.etZuoZheDanWei = etZuoZheDanWei;
    this.tvQiKanName = tvQiKanName;
    this.tvQiKanNianFen = tvQiKanNianFen;
    this.tvXueKeFenLei = tvXueKeFenLei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPeriodicalThesisAdvanceSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPeriodicalThesisAdvanceSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false regardless of attachToParent. Here parent only supplies
    // layout params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_periodical_thesis_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPeriodicalThesisAdvanceSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all lookups: any null breaks to the code after
    // the block, skipping the return.
    missingId: {
      id = R.id.et_guan_jian_ci;
      AppEditText etGuanJianCi = ViewBindings.findChildViewById(rootView, id);
      if (etGuanJianCi == null) {
        break missingId;
      }

      id = R.id.et_qi_hao;
      AppEditText etQiHao = ViewBindings.findChildViewById(rootView, id);
      if (etQiHao == null) {
        break missingId;
      }

      id = R.id.et_zuo_zhe;
      AppEditText etZuoZhe = ViewBindings.findChildViewById(rootView, id);
      if (etZuoZhe == null) {
        break missingId;
      }

      id = R.id.et_zuo_zhe_dan_wei;
      AppEditText etZuoZheDanWei = ViewBindings.findChildViewById(rootView, id);
      if (etZuoZheDanWei == null) {
        break missingId;
      }

      // From here on the lookups switch from AppEditText to AppTextView. An id whose view is of
      // the other class throws ClassCastException at this assignment instead of producing the
      // missing-id error.
      id = R.id.tv_qi_kan_name;
      AppTextView tvQiKanName = ViewBindings.findChildViewById(rootView, id);
      if (tvQiKanName == null) {
        break missingId;
      }

      id = R.id.tv_qi_kan_nian_fen;
      AppTextView tvQiKanNianFen = ViewBindings.findChildViewById(rootView, id);
      if (tvQiKanNianFen == null) {
        break missingId;
      }

      id = R.id.tv_xue_ke_fen_lei;
      AppTextView tvXueKeFenLei = ViewBindings.findChildViewById(rootView, id);
      if (tvXueKeFenLei == null) {
        break missingId;
      }

      return new LayoutPeriodicalThesisAdvanceSearchBinding((LinearLayout) rootView, etGuanJianCi,
          etQiHao, etZuoZhe, etZuoZheDanWei, tvQiKanName, tvQiKanNianFen, tvXueKeFenLei);
    }
    // For example, if et_qi_hao is absent, id still holds R.id.et_qi_hao here and the message ends
    // with its resource name. The five ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
