/*
 * Wraps the activity_book_list layout, whose root is a CoordinatorLayout. inflate loads the layout
 * and passes its root to bind. bind resolves twenty-one child ids in a fixed order and builds the
 * binding only when all are present. The included layout_search_textview is wrapped in its own
 * nested binding; every other id is stored as a plain view. Fields are final and set once in the
 * private constructor, and a missing id ends binding with an exception that names it.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.duxl.baselib.widget.FirstLineMarginFlowLayout;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBookListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Its id, like smartRecyclerView's, is written in camel case, so the field name matches the id
   * unchanged, while snake-case ids such as ll_types become llTypes.
   */
  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  @NonNull
  public final ImageView ivChangeLayout;

  /**
   * Nested binding created from the found layout_search_textview view, so that included layout's
   * children are reached through it rather than through fields of this class.
   */
  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final LinearLayout llBarScroll;

  @NonNull
  public final LinearLayout llFilterSort;

  @NonNull
  public final LinearLayoutCompat llNewBookLayer;

  @NonNull
  public final LinearLayoutCompat llTypes;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final AppTextView tvSortFenLei;

  @NonNull
  public final AppTextView tvSortShenPanZhiDao;

  @NonNull
  public final AppTextView tvSortZhuanShen;

  @NonNull
  public final AppTextView vAll;

  @NonNull
  public final AppCompatImageView vCloseNewBook;

  @NonNull
  public final AppTextView vMinShi;

  @NonNull
  public final AppCompatImageView vNewBook;

  @NonNull
  public final AppTextView vQiTa;

  @NonNull
  public final AppTextView vShangShi;

  @NonNull
  public final AppTextView vXingShi;

  @NonNull
  public final AppTextView vXingZheng;

  @NonNull
  public final ImageView vZhuTiFenLei;

  /**
   * Private, so the twenty-two references (the root plus twenty-one descendants) arrive only from
   * bind after every lookup succeeded. They are stored without further checks.
   */
  private ActivityBookListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout, @NonNull ImageView ivChangeLayout,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview, @NonNull LinearLayout llBarScroll,
      @NonNull LinearLayout llFilterSort, @NonNull LinearLayoutCompat llNewBookLayer,
      @NonNull LinearLayoutCompat llTypes, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull AppTextView tvSortFenLei, @NonNull AppTextView tvSortShenPanZhiDao,
      @NonNull AppTextView tvSortZhuanShen, @NonNull AppTextView vAll,
      @NonNull AppCompatImageView vCloseNewBook, @NonNull AppTextView vMinShi,
      @NonNull AppCompatImageView vNewBook, @NonNull AppTextView vQiTa,
      @NonNull AppTextView vShangShi, @NonNull AppTextView vXingShi, @NonNull AppTextView vXingZheng,
      @NonNull ImageView vZhuTiFenLei) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.ivChangeLayout = ivChangeLayout;
    this.layoutSearchTextview = layoutSearchTextview;
    this.llBarScroll = llBarScroll;
    this.llFilterSort = llFilterSort;
    this.llNewBookLayer = llNewBookLayer;
    this.llTypes = llTypes;
    this.smartRecyclerView = smartRecyclerView;
    this.tvSortFenLei = tvSortFenLei;
    this.tvSortShenPanZhiDao = tvSortShenPanZhiDao;
    this.tvSortZhuanShen = tvSortZhuanShen;
    this.vAll = vAll;
    this.vCloseNewBook = vCloseNewBook;
    this.vMinShi = vMinShi;
    this.vNewBook = vNewBook;
    this.vQiTa = vQiTa;
    this.vShangShi = vShangShi;
    this.vXingShi = vXingShi;
    this.vXingZheng = vXingZheng;
    this.vZhuTiFenLei = vZhuTiFenLei;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not parent, while
    // parent can still supply layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_book_list, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out to the throw after this block. Since id is assigned before
    // every lookup, it then holds the first id that was not found in the order below.
    missingId: {
      // The order of these lookups decides which id is reported. If, for example, both ll_types
      // and v_all are missing, only ll_types appears in the message.
      id = R.id.appbar_layout;
      // The generic return type of findChildViewById is taken from this variable. A view with the
      // right id but a different class would end in a ClassCastException instead of the
      // missing-view message.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.firstLineMarginFlowLayout;
      FirstLineMarginFlowLayout firstLineMarginFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLineMarginFlowLayout == null) {
        break missingId;
      }

      id = R.id.iv_change_layout;
      ImageView ivChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLayout == null) {
        break missingId;
      }

      id = R.id.layout_search_textview;
      View layoutSearchTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTextview == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. If
      // a later id is missing, the exception is thrown and this nested binding is discarded with
      // no outer binding created.
      LayoutSearchTextviewBinding binding_layoutSearchTextview = LayoutSearchTextviewBinding.bind(layoutSearchTextview);

      id = R.id.ll_bar_scroll;
      LinearLayout llBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (llBarScroll == null) {
        break missingId;
      }

      id = R.id.ll_filter_sort;
      LinearLayout llFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSort == null) {
        break missingId;
      }

      id = R.id.ll_new_book_layer;
      LinearLayoutCompat llNewBookLayer = ViewBindings.findChildViewById(rootView, id);
      if (llNewBookLayer == null) {
        break missingId;
      }

      id = R.id.ll_types;
      LinearLayoutCompat llTypes = ViewBindings.findChildViewById(rootView, id);
      if (llTypes == null) {
        break missingId;
      }

      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sort_fen_lei;
      AppTextView tvSortFenLei = ViewBindings.findChildViewById(rootView, id);
      if (tvSortFenLei == null) {
        break missingId;
      }

      id = R.id.tv_sort_shen_pan_zhi_dao;
      AppTextView tvSortShenPanZhiDao = ViewBindings.findChildViewById(rootView, id);
      if (tvSortShenPanZhiDao == null) {
        break missingId;
      }

      id = R.id.tv_sort_zhuan_shen;
      AppTextView tvSortZhuanShen = ViewBindings.findChildViewById(rootView, id);
      if (tvSortZhuanShen == null) {
        break missingId;
      }

      id = R.id.v_all;
      AppTextView vAll = ViewBindings.findChildViewById(rootView, id);
      if (vAll == null) {
        break missingId;
      }

      id = R.id.v_close_new_book;
      AppCompatImageView vCloseNewBook = ViewBindings.findChildViewById(rootView, id);
      if (vCloseNewBook == null) {
        break missingId;
      }

      id = R.id.v_min_shi;
      AppTextView vMinShi = ViewBindings.findChildViewById(rootView, id);
      if (vMinShi == null) {
        break missingId;
      }

      id = R.id.v_new_book;
      AppCompatImageView vNewBook = ViewBindings.findChildViewById(rootView, id);
      if (vNewBook == null) {
        break missingId;
      }

      id = R.id.v_qi_ta;
      AppTextView vQiTa = ViewBindings.findChildViewById(rootView, id);
      if (vQiTa == null) {
        break missingId;
      }

      id = R.id.v_shang_shi;
      AppTextView vShangShi = ViewBindings.findChildViewById(rootView, id);
      if (vShangShi == null) {
        break missingId;
      }

      id = R.id.v_xing_shi;
      AppTextView vXingShi = ViewBindings.findChildViewById(rootView, id);
      if (vXingShi == null) {
        break missingId;
      }

      id = R.id.v_xing_zheng;
      AppTextView vXingZheng = ViewBindings.findChildViewById(rootView, id);
      if (vXingZheng == null) {
        break missingId;
      }

      id = R.id.v_zhu_ti_fen_lei;
      ImageView vZhuTiFenLei = ViewBindings.findChildViewById(rootView, id);
      if (vZhuTiFenLei == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the root passed to
      // bind to be a CoordinatorLayout.
      return new ActivityBookListBinding((CoordinatorLayout) rootView, appbarLayout,
          firstLineMarginFlowLayout, ivChangeLayout, binding_layoutSearchTextview, llBarScroll,
          llFilterSort, llNewBookLayer, llTypes, smartRecyclerView, tvSortFenLei,
          tvSortShenPanZhiDao, tvSortZhuanShen, vAll, vCloseNewBook, vMinShi, vNewBook, vQiTa,
          vShangShi, vXingShi, vXingZheng, vZhuTiFenLei);
    }
    // getResourceName turns the numeric id into a package:id/entry name, e.g. one ending in
    // id/v_zhu_ti_fen_lei.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so callers never see one with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
