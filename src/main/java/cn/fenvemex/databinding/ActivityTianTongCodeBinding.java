/*
 * Binds the activity_tian_tong_code layout: a LinearLayout root, an included search layout wrapped
 * in LayoutSearchTextviewBinding, a LinearLayout named llEmpty, two RecyclerView lists and an
 * AppTextView. bind resolves the include first, then the other four children in order, and returns
 * an instance only once all five are present. Otherwise it throws NullPointerException naming the
 * first missing id. The inflate overloads create the layout and pass its root to bind.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

public final class ActivityTianTongCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerviewLeft;

  @NonNull
  public final RecyclerView recyclerviewRight;

  @NonNull
  public final AppTextView vNewUploadCase;

  /**
   * Reached only through bind, so the nested binding and the four views are all non-null when
   * stored.
   */
  private ActivityTianTongCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerviewLeft, @NonNull RecyclerView recyclerviewRight,
      @NonNull AppTextView vNewUploadCase) {
    this.rootView = rootView;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llEmpty = llEmpty;
    this.recyclerviewLeft = recyclerviewLeft;
    this.recyclerviewRight = recyclerviewRight;
    this.vNewUploadCase = vNewUploadCase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTianTongCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTianTongCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent, which bind needs for its lookups and
    // its root cast.
    View root = inflater.inflate(R.layout.activity_tian_tong_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTianTongCodeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.layout_search_textview;
      // The include is found as a plain View and then handed to the nested binding's own bind; if
      // the include is absent, id still holds R.id.layout_search_textview at the break.
      View layoutSearchTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTextview == null) {
        break missingId;
      }
      // This call runs before ll_empty is checked, and any exception it throws passes through
      // uncaught.
      LayoutSearchTextviewBinding binding_layoutSearchTextview = LayoutSearchTextviewBinding.bind(layoutSearchTextview);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerview_left;
      RecyclerView recyclerviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLeft == null) {
        break missingId;
      }

      id = R.id.recyclerview_right;
      RecyclerView recyclerviewRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRight == null) {
        break missingId;
      }

      id = R.id.v_new_upload_case;
      AppTextView vNewUploadCase = ViewBindings.findChildViewById(rootView, id);
      if (vNewUploadCase == null) {
        break missingId;
      }

      // The LinearLayout cast applies to rootView; another root type throws ClassCastException
      // after every lookup has passed.
      return new ActivityTianTongCodeBinding((LinearLayout) rootView,
          binding_layoutSearchTextview, llEmpty, recyclerviewLeft, recyclerviewRight,
          vNewUploadCase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
