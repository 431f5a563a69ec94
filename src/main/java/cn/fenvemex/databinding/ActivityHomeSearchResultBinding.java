/*
 * Holds typed references to the views of the activity_home_search_result layout, so callers reach
 * them through fields instead of repeated ID lookups. Either inflate overload ends in bind. bind
 * looks up thirteen child views by ID and passes them to the private constructor, along with the
 * root cast to LinearLayoutCompat. bind can also be called directly on a view already inflated
 * from the same layout. Every lookup is required: a missing view stops binding with a
 * NullPointerException naming its ID, so no returned instance holds a null field.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.SearchResultTypeItem;

import com.duxl.baselib.widget.FirstLineMarginFlowLayout;
import com.duxl.baselib.widget.SmartRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public final class ActivityHomeSearchResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is reached only through getRoot, which returns the concrete
   * LinearLayoutCompat type rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout;

  @NonNull
  public final FirstLineMarginFlowLayout firstLineMarginFlowLayout2;

  @NonNull
  public final ScrollIndicatorView indicator;

  @NonNull
  public final SmartRecyclerView smartRecyclerView;

  @NonNull
  public final SearchResultTypeItem vCaiPan;

  @NonNull
  public final SearchResultTypeItem vFaLv;

  /**
   * Bound to the view with ID v_fa_xin_ma, which does not match the field name, so look for that
   * ID when editing the layout.
   */
  @NonNull
  public final SearchResultTypeItem vFenveMexMa;

  @NonNull
  public final SearchResultTypeItem vGuanDian;

  @NonNull
  public final SearchResultTypeItem vQiKan;

  @NonNull
  public final SearchResultTypeItem vShiYi;

  @NonNull
  public final SearchResultTypeItem vTuShu;

  /**
   * Only bind calls this, and only after all thirteen lookups returned non-null; that is what
   * makes the NonNull annotations on the fields hold.
   */
  private ActivityHomeSearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout,
      @NonNull FirstLineMarginFlowLayout firstLineMarginFlowLayout2,
      @NonNull ScrollIndicatorView indicator, @NonNull SmartRecyclerView smartRecyclerView,
      @NonNull SearchResultTypeItem vCaiPan, @NonNull SearchResultTypeItem vFaLv,
      @NonNull SearchResultTypeItem vFenveMexMa, @NonNull SearchResultTypeItem vGuanDian,
      @NonNull SearchResultTypeItem vQiKan, @NonNull SearchResultTypeItem vShiYi,
      @NonNull SearchResultTypeItem vTuShu) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinator = coordinator;
    this.firstLineMarginFlowLayout = firstLineMarginFlowLayout;
    this.firstLineMarginFlowLayout2 = firstLineMarginFlowLayout2;
    this.indicator = indicator;
    this.smartRecyclerView = smartRecyclerView;
    this.vCaiPan = vCaiPan;
    this.vFaLv = vFaLv;
    this.vFenveMexMa = vFenveMexMa;
    this.vGuanDian = vGuanDian;
    this.vQiKan = vQiKan;
    this.vShiYi = vShiYi;
    this.vTuShu = vTuShu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so nothing is attached. Layout attributes on the root element are
   * not resolved against any container's LayoutParams.
   */
  @NonNull
  public static ActivityHomeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes are resolved against it;
   * the inflater's own attach flag is always false. Attaching is left to the addView call, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityHomeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing ID throws while root is already attached to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and each first stores its ID in id. For example, if
   * appbar_layout is found but coordinator is not, id still holds R.id.coordinator when the block
   * is left, and that name is reported.
   */
  @NonNull
  public static ActivityHomeSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block ends in a return, so control reaches the lines after it only through a
    // break, that is, only when some lookup returned null.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches below rootView, so each required view must be a descendant of
      // the root, not the root itself.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.firstLineMarginFlowLayout;
      FirstLineMarginFlowLayout firstLineMarginFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLineMarginFlowLayout == null) {
        break missingId;
      }

      id = R.id.firstLineMarginFlowLayout2;
      FirstLineMarginFlowLayout firstLineMarginFlowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (firstLineMarginFlowLayout2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.smartRecyclerView;
      SmartRecyclerView smartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_cai_pan;
      SearchResultTypeItem vCaiPan = ViewBindings.findChildViewById(rootView, id);
      if (vCaiPan == null) {
        break missingId;
      }

      id = R.id.v_fa_lv;
      SearchResultTypeItem vFaLv = ViewBindings.findChildViewById(rootView, id);
      if (vFaLv == null) {
        break missingId;
      }

      id = R.id.v_fa_xin_ma;
      SearchResultTypeItem vFenveMexMa = ViewBindings.findChildViewById(rootView, id);
      if (vFenveMexMa == null) {
        break missingId;
      }

      id = R.id.v_guan_dian;
      SearchResultTypeItem vGuanDian = ViewBindings.findChildViewById(rootView, id);
      if (vGuanDian == null) {
        break missingId;
      }

      id = R.id.v_qi_kan;
      SearchResultTypeItem vQiKan = ViewBindings.findChildViewById(rootView, id);
      if (vQiKan == null) {
        break missingId;
      }

      id = R.id.v_shi_yi;
      SearchResultTypeItem vShiYi = ViewBindings.findChildViewById(rootView, id);
      if (vShiYi == null) {
        break missingId;
      }

      id = R.id.v_tu_shu;
      SearchResultTypeItem vTuShu = ViewBindings.findChildViewById(rootView, id);
      if (vTuShu == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayoutCompat at the top of this layout; any
      // other view type throws ClassCastException here, even though every lookup succeeded.
      return new ActivityHomeSearchResultBinding((LinearLayoutCompat) rootView, appbarLayout,
          coordinator, firstLineMarginFlowLayout, firstLineMarginFlowLayout2, indicator,
          smartRecyclerView, vCaiPan, vFaLv, vFenveMexMa, vGuanDian, vQiKan, vShiYi, vTuShu);
    }
    // Turns the int ID left in id back into its resource name, so the message names the lookup
    // that failed rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
