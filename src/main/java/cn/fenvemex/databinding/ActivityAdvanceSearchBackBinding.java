/*
 * Holds typed references to the views of the activity_advance_search_back layout, so callers avoid
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an existing root straight to bind. bind looks up each
 * required child by id in a fixed order and wraps the included search-history subtree in its own
 * binding. It builds the instance only when every lookup succeeds, and otherwise throws an
 * exception that names the first absent id. All fields are final and set once, so an instance
 * always reflects the view tree it was bound to.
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
import cn.fenvemex.view.widget.AppEditText;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.SearchView;

public final class ActivityAdvanceSearchBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppEditText etTitle;

  @NonNull
  public final LayoutSearchHistoryBinding layoutSearchHistory;

  @NonNull
  public final LinearLayoutCompat llAdvanceSearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppTextView vSearch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAdvanceSearchBackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppEditText etTitle, @NonNull LayoutSearchHistoryBinding layoutSearchHistory,
      @NonNull LinearLayoutCompat llAdvanceSearch, @NonNull SearchView searchView,
      @NonNull AppTextView vSearch) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.layoutSearchHistory = layoutSearchHistory;
    this.llAdvanceSearch = llAdvanceSearch;
    this.searchView = searchView;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvanceSearchBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceSearchBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind receives the layout root
    // itself rather than the parent that an attaching inflate would return. Passing attachToParent
    // as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_advance_search_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceSearchBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_title;
      AppEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.layout_search_history;
      View layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHistory == null) {
        break missingId;
      }
      // Runs only after the include root is found, so the nested binding always starts from a real
      // view.
      LayoutSearchHistoryBinding binding_layoutSearchHistory = LayoutSearchHistoryBinding.bind(layoutSearchHistory);

      id = R.id.ll_advance_search;
      LinearLayoutCompat llAdvanceSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceSearch == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.v_search;
      AppTextView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      return new ActivityAdvanceSearchBackBinding((LinearLayoutCompat) rootView, etTitle,
          binding_layoutSearchHistory, llAdvanceSearch, searchView, vSearch);
    }
    // Turns the numeric id left by the break into a name of the form package:id/entry; if only
    // search_view is absent, the message ends in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
