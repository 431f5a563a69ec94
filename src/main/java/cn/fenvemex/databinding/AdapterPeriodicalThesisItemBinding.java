/*
 * Binds the adapter_periodical_thesis_item layout: a LinearLayout root containing a
 * LinearLayoutCompat, ll_tab, and five text views. Inflation goes through bind, which resolves the
 * six required children one by one. It builds a binding whose fields never change only when every
 * child is present. The root is reachable both through getRoot and through the public root field,
 * which point at the same view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class AdapterPeriodicalThesisItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout missing ll_tab is reported as such even if later IDs are
   * missing too.
   */
  @NonNull
  public final LinearLayoutCompat llTab;

  /**
   * Same view as rootView, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvSubText;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView vTabKeyword;

  @NonNull
  public final AppTextView vTabSummary;

  private AdapterPeriodicalThesisItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llTab, @NonNull LinearLayout root,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvSubText, @NonNull AppTextView tvTitle,
      @NonNull AppTextView vTabKeyword, @NonNull AppTextView vTabSummary) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.root = root;
    this.tvContent = tvContent;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
    this.vTabKeyword = vTabKeyword;
    this.vTabSummary = vTabSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPeriodicalThesisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPeriodicalThesisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent and attachToParent false, this matches the single-argument overload.
    View root = inflater.inflate(R.layout.adapter_periodical_thesis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPeriodicalThesisItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookup order is ll_tab, tv_content, tv_sub_text, tv_title, v_tab_keyword, v_tab_summary;
      // the first null among them decides which name the exception carries.
      id = R.id.ll_tab;
      LinearLayoutCompat llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The root cast sits between lookups here. It throws ClassCastException for a root that is
      // not a LinearLayout only after ll_tab has been found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      AppTextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_tab_keyword;
      AppTextView vTabKeyword = ViewBindings.findChildViewById(rootView, id);
      if (vTabKeyword == null) {
        break missingId;
      }

      id = R.id.v_tab_summary;
      AppTextView vTabSummary = ViewBindings.findChildViewById(rootView, id);
      if (vTabSummary == null) {
        break missingId;
      }

      // Both the first argument and root are the same rootView, cast twice.
      return new AdapterPeriodicalThesisItemBinding((LinearLayout) rootView, llTab, root, tvContent,
          tvSubText, tvTitle, vTabKeyword, vTabSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
