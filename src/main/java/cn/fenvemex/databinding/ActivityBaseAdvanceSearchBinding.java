/*
 * Binds the activity_base_advance_search layout, whose root is a LinearLayout, to one final field
 * per required view, including a nested binding for the included search-history layout.
 * Construction always goes through bind, whether directly or after one of the inflate methods
 * creates the tree. bind searches for each id in the order written, wraps the include root with
 * the nested binding as soon as it is found, and continues. The first id it cannot find ends the
 * search, and its resource name goes into the thrown exception. Because the constructor is
 * private, no instance exists with an unset or null view.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.SearchView;

public final class ActivityBaseAdvanceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etFullText;

  @NonNull
  public final AppEditText etTitle;

  /**
   * A FrameLayout child; bind only checks that it exists, and does not look at or fill its
   * contents.
   */
  @NonNull
  public final FrameLayout flOtherCondition;

  @NonNull
  public final LayoutSearchHistoryBinding layoutSearchHistory;

  @NonNull
  public final LinearLayout llAdvanceSearch;

  @NonNull
  public final LinearLayout llFullText;

  @NonNull
  public final NestedScrollView llScrollView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppTextView tvFullTextLabel;

  @NonNull
  public final AppTextView tvTitleLabel;

  @NonNull
  public final AppTextView vAdvanceSearch;

  /**
   * Reached only from bind, after all twelve child lookups and the nested bind have succeeded.
   */
  private ActivityBaseAdvanceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etFullText, @NonNull AppEditText etTitle,
      @NonNull FrameLayout flOtherCondition, @NonNull LayoutSearchHistoryBinding layoutSearchHistory,
      @NonNull LinearLayout llAdvanceSearch, @NonNull LinearLayout llFullText,
      @NonNull NestedScrollView llScrollView, @NonNull LinearLayout llTitle,
      @NonNull SearchView searchView, @NonNull AppTextView tvFullTextLabel,
      @NonNull AppTextView tvTitleLabel, @NonNull AppTextView vAdvanceSearch) {
    this.rootView = rootView;
    this.etFullText = etFullText;
    this.etTitle = etTitle;
    this.flOtherCondition = flOtherCondition;
    this.layoutSearchHistory = layoutSearchHistory;
    this.llAdvanceSearch = llAdvanceSearch;
    this.llFullText = llFullText;
    this.llScrollView = llScrollView;
    this.llTitle = llTitle;
    this.searchView = searchView;
    this.tvFullTextLabel = tvFullTextLabel;
    this.tvTitleLabel = tvTitleLabel;
    this.vAdvanceSearch = vAdvanceSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach; the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseAdvanceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the return value equal to the layout root, which bind
    // needs for its cast. When attachToParent is true, the method adds the root to parent itself,
    // and a null parent would fail at that call.
    View root = inflater.inflate(R.layout.activity_base_advance_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseAdvanceSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_full_text;
      // Stops at the first absent id. With et_title and ll_title both missing, the break happens
      // at et_title, so ll_title is never searched for.
      AppEditText etFullText = ViewBindings.findChildViewById(rootView, id);
      if (etFullText == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_other_condition;
      FrameLayout flOtherCondition = ViewBindings.findChildViewById(rootView, id);
      if (flOtherCondition == null) {
        break missingId;
      }

      id = R.id.layout_search_history;
      // The include is first fetched as a plain View, because only its id is known here, and is
      // then wrapped in its own binding.
      View layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHistory == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups, so it runs even when a later view turns
      // out to be missing and bind then throws.
      LayoutSearchHistoryBinding binding_layoutSearchHistory = LayoutSearchHistoryBinding.bind(layoutSearchHistory);

      id = R.id.ll_advance_search;
      LinearLayout llAdvanceSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceSearch == null) {
        break missingId;
      }

      id = R.id.ll_full_text;
      LinearLayout llFullText = ViewBindings.findChildViewById(rootView, id);
      if (llFullText == null) {
        break missingId;
      }

      id = R.id.ll_scroll_view;
      NestedScrollView llScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llScrollView == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_full_text_label;
      AppTextView tvFullTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTextLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      AppTextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = R.id.v_advance_search;
      AppTextView vAdvanceSearch = ViewBindings.findChildViewById(rootView, id);
      if (vAdvanceSearch == null) {
        break missingId;
      }

      // The root is cast only once all children are present, so a missing child is reported ahead
      // of a wrong root type.
      return new ActivityBaseAdvanceSearchBinding((LinearLayout) rootView, etFullText, etTitle,
          flOtherCondition, binding_layoutSearchHistory, llAdvanceSearch, llFullText, llScrollView,
          llTitle, searchView, tvFullTextLabel, tvTitleLabel, vAdvanceSearch);
    }
    // Looks up the text name of the id stored at the break, for example one ending in
    // id/v_advance_search when that view is the only one absent, and puts it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
