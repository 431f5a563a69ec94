/*
 * Wraps the activity_guide layout: a ConstraintLayout root with a FixedIndicatorView, an
 * AppTextView under v_enter, a RoundTextView under v_skip and a ViewPager. inflate loads the
 * layout and passes the root to bind, which resolves the four ids in order. It either returns a
 * binding holding all of them or throws a NullPointerException naming the first missing id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundTextView;
import com.shizhefei.view.indicator.FixedIndicatorView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedIndicatorView indicatorView;

  @NonNull
  public final AppTextView vEnter;

  /**
   * vSkip here is a RoundTextView, whereas the v_skip view in activity_fx_tools_guide is bound as
   * an AppTextView. Each binding only searches its own root, so the shared id name causes no
   * clash.
   */
  @NonNull
  public final RoundTextView vSkip;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedIndicatorView indicatorView, @NonNull AppTextView vEnter,
      @NonNull RoundTextView vSkip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.vEnter = vEnter;
    this.vSkip = vSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's root. Attaching then
    // happens separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.indicator_view;
      FixedIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.v_enter;
      AppTextView vEnter = ViewBindings.findChildViewById(rootView, id);
      if (vEnter == null) {
        break missingId;
      }

      id = R.id.v_skip;
      RoundTextView vSkip = ViewBindings.findChildViewById(rootView, id);
      if (vSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, indicatorView, vEnter, vSkip,
          viewPager);
    }
    // Reached only via a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
