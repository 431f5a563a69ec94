/*
 * Wraps the activity_fx_outline layout, whose LinearLayoutCompat root holds a FrameLayout
 * container, a FixedIndicatorView, a NestedScrollView, eight FxOutlineItemView entries and an
 * AppTextView. It also holds an included search-text layout that gets its own
 * LayoutSearchTextviewBinding. inflate loads the layout and passes the root to bind, which checks
 * the thirteen ids in a fixed order and stops at the first absent one. On success every field is
 * non-null; on failure a NullPointerException names the missing id's resource.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.FxOutlineItemView;

import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ActivityFxOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FixedIndicatorView indicator;

  @NonNull
  public final LayoutSearchTextviewBinding layoutSearchTextview;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The eight FxOutlineItemView fields are looked up one by one in bind, cxf first and xzf last,
   * each under its own v_fx_outline_ id.
   */
  @NonNull
  public final FxOutlineItemView vFxOutlineCxf;

  @NonNull
  public final FxOutlineItemView vFxOutlineJjf;

  @NonNull
  public final FxOutlineItemView vFxOutlineMfsf;

  @NonNull
  public final FxOutlineItemView vFxOutlineShf;

  @NonNull
  public final FxOutlineItemView vFxOutlineWdfxm;

  @NonNull
  public final FxOutlineItemView vFxOutlineXf;

  @NonNull
  public final FxOutlineItemView vFxOutlineXfxgf;

  @NonNull
  public final FxOutlineItemView vFxOutlineXzf;

  @NonNull
  public final AppTextView vMore;

  private ActivityFxOutlineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout container, @NonNull FixedIndicatorView indicator,
      @NonNull LayoutSearchTextviewBinding layoutSearchTextview,
      @NonNull NestedScrollView nestedScrollView, @NonNull FxOutlineItemView vFxOutlineCxf,
      @NonNull FxOutlineItemView vFxOutlineJjf, @NonNull FxOutlineItemView vFxOutlineMfsf,
      @NonNull FxOutlineItemView vFxOutlineShf, @NonNull FxOutlineItemView vFxOutlineWdfxm,
      @NonNull FxOutlineItemView vFxOutlineXf, @NonNull FxOutlineItemView vFxOutlineXfxgf,
      @NonNull FxOutlineItemView vFxOutlineXzf, @NonNull AppTextView vMore) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.layoutSearchTextview = layoutSearchTextview;
    this.nestedScrollView = nestedScrollView;
    this.vFxOutlineCxf = vFxOutlineCxf;
    this.vFxOutlineJjf = vFxOutlineJjf;
    this.vFxOutlineMfsf = vFxOutlineMfsf;
    this.vFxOutlineShf = vFxOutlineShf;
    this.vFxOutlineWdfxm = vFxOutlineWdfxm;
    this.vFxOutlineXf = vFxOutlineXf;
    this.vFxOutlineXfxgf = vFxOutlineXfxgf;
    this.vFxOutlineXzf = vFxOutlineXzf;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFxOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFxOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fx_outline, parent, false);
    // parent is dereferenced only in this branch, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFxOutlineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookup order decides which id the error reports. If both indicator and v_more are absent,
    // the break happens at indicator, the second check, so v_more is never looked up and the
    // message names indicator.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator;
      FixedIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_search_textview;
      View layoutSearchTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTextview == null) {
        break missingId;
      }
      // The included layout is bound right after its root view is found and before the later
      // lookups. Whatever LayoutSearchTextviewBinding.bind does with that view therefore happens
      // before any further id here is checked.
      LayoutSearchTextviewBinding binding_layoutSearchTextview = LayoutSearchTextviewBinding.bind(layoutSearchTextview);

      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_cxf;
      FxOutlineItemView vFxOutlineCxf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineCxf == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_jjf;
      FxOutlineItemView vFxOutlineJjf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineJjf == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_mfsf;
      FxOutlineItemView vFxOutlineMfsf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineMfsf == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_shf;
      FxOutlineItemView vFxOutlineShf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineShf == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_wdfxm;
      FxOutlineItemView vFxOutlineWdfxm = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineWdfxm == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_xf;
      FxOutlineItemView vFxOutlineXf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineXf == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_xfxgf;
      FxOutlineItemView vFxOutlineXfxgf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineXfxgf == null) {
        break missingId;
      }

      id = R.id.v_fx_outline_xzf;
      FxOutlineItemView vFxOutlineXzf = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutlineXzf == null) {
        break missingId;
      }

      // v_more is the last check; reaching the constructor below means all thirteen lookups
      // returned non-null views.
      id = R.id.v_more;
      AppTextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat means bind accepts only a root of that type; a root of
      // another class that contains these ids throws ClassCastException.
      return new ActivityFxOutlineBinding((LinearLayoutCompat) rootView, container, indicator,
          binding_layoutSearchTextview, nestedScrollView, vFxOutlineCxf, vFxOutlineJjf,
          vFxOutlineMfsf, vFxOutlineShf, vFxOutlineWdfxm, vFxOutlineXf, vFxOutlineXfxgf,
          vFxOutlineXzf, vMore);
    }
    // id still holds the value assigned just before the failed check, since each step writes id
    // before looking it up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
