/*
 * Binds the book advanced-search layout, holding three edit fields and four text views from one
 * inflated LinearLayout. Both inflate overloads inflate the layout and hand the root to bind,
 * which finds all seven views before it creates the binding through the private constructor. If
 * any view is absent, bind throws, naming that view's resource, instead of returning a partial
 * binding.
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

public final class LayoutBookAdvanceSearchBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so a layout with another top-level type cannot
   * be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etCongShu;

  @NonNull
  public final AppEditText etIsbn;

  @NonNull
  public final AppEditText etZuoZhe;

  /**
   * Used together with tvChuBanDateStart as an end/start pair. This class stores both and does not
   * relate them.
   */
  @NonNull
  public final AppTextView tvChuBanDateEnd;

  @NonNull
  public final AppTextView tvChuBanDateStart;

  @NonNull
  public final AppTextView tvChuBanShe;

  @NonNull
  public final AppTextView tvTuShuLeiBie;

  private LayoutBookAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etCongShu, @NonNull AppEditText etIsbn, @NonNull AppEditText etZuoZhe,
      @NonNull AppTextView tvChuBanDateEnd, @NonNull AppTextView tvChuBanDateStart,
      @NonNull AppTextView tvChuBanShe, @NonNull AppTextView tvTuShuLeiBie) {
    this.rootView = rootView;
    this.etCongShu = etCongShu;
    this.etIsbn = etIsbn;
    this.etZuoZhe = etZuoZhe;
    this.tvChuBanDateEnd = tvChuBanDateEnd;
    this.tvChuBanDateStart = tvChuBanDateStart;
    this.tvChuBanShe = tvChuBanShe;
    this.tvTuShuLeiBie = tvTuShuLeiBie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is always false; the optional
    // attach happens next.
    View root = inflater.inflate(R.layout.layout_book_advance_search, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookAdvanceSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id at the
    // view that was not found.
    missingId: {
      // Lookups stop at the first absent view. For example, if et_isbn is missing, only
      // et_cong_shu has been found, and the message names et_isbn.
      id = R.id.et_cong_shu;
      AppEditText etCongShu = ViewBindings.findChildViewById(rootView, id);
      if (etCongShu == null) {
        break missingId;
      }

      id = R.id.et_isbn;
      AppEditText etIsbn = ViewBindings.findChildViewById(rootView, id);
      if (etIsbn == null) {
        break missingId;
      }

      id = R.id.et_zuo_zhe;
      AppEditText etZuoZhe = ViewBindings.findChildViewById(rootView, id);
      if (etZuoZhe == null) {
        break missingId;
      }

      id = R.id.tv_chu_ban_date_end;
      AppTextView tvChuBanDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvChuBanDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_chu_ban_date_start;
      AppTextView tvChuBanDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvChuBanDateStart == null) {
        break missingId;
      }

      id = R.id.tv_chu_ban_she;
      AppTextView tvChuBanShe = ViewBindings.findChildViewById(rootView, id);
      if (tvChuBanShe == null) {
        break missingId;
      }

      id = R.id.tv_tu_shu_lei_bie;
      AppTextView tvTuShuLeiBie = ViewBindings.findChildViewById(rootView, id);
      if (tvTuShuLeiBie == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new LayoutBookAdvanceSearchBinding((LinearLayout) rootView, etCongShu, etIsbn,
          etZuoZhe, tvChuBanDateEnd, tvChuBanDateStart, tvChuBanShe, tvTuShuLeiBie);
    }
    // Builds the message from the full resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
