/*
 * Binds the views of R.layout.fragment_home to typed, final fields so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and passes its root to
 * bind. bind finds each required child by ID in a fixed order and hands the results to the private
 * constructor. If a child is absent, bind stops at the first one and throws a NullPointerException
 * naming that ID, so a binding object exists only when every field refers to a real view. The root
 * must be a DisabledCoordinatorLayout, and it also fills the coordinator field.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.DisabledCoordinatorLayout;

import com.duxl.baselib.widget.SmartRecyclerView;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind stores the same object here and in
   * coordinator.
   */
  @NonNull
  private final DisabledCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout appbarLayoutContent;

  @NonNull
  public final MaterialCardView cardFxTools;

  /**
   * Refers to the same view as rootView, not to a separate child: bind fills it by casting the
   * root rather than by an ID lookup.
   */
  @NonNull
  public final DisabledCoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flLogoSearch;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivLogo2;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final LinearLayoutCompat llRk;

  @NonNull
  public final RecyclerView recyclerviewFxTools;

  @NonNull
  public final SmartRecyclerView recyclerviewWeekUpdate;

  @NonNull
  public final View topBarBg;

  @NonNull
  public final RoundTextView tvSearch;

  @NonNull
  public final RoundTextView tvSearch2;

  @NonNull
  public final AppTextView tvWeekUpdate;

  @NonNull
  public final AppCompatImageView vAdjudgeRule;

  @NonNull
  public final AppCompatImageView vFxLawsRegulations;

  @NonNull
  public final AppCompatImageView vFxOutline;

  @NonNull
  public final AppCompatImageView vSimilarJudgment;

  @NonNull
  public final MaterialCardView vWeekUpdate;

  /**
   * Only reached from bind after every lookup has returned a non-null view, which is what lets
   * each field carry NonNull.
   */
  private FragmentHomeBinding(@NonNull DisabledCoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout appbarLayoutContent,
      @NonNull MaterialCardView cardFxTools, @NonNull DisabledCoordinatorLayout coordinator,
      @NonNull FrameLayout flLogoSearch, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivLogo2, @NonNull AppCompatImageView ivTopBg,
      @NonNull LinearLayoutCompat llRk, @NonNull RecyclerView recyclerviewFxTools,
      @NonNull SmartRecyclerView recyclerviewWeekUpdate, @NonNull View topBarBg,
      @NonNull RoundTextView tvSearch, @NonNull RoundTextView tvSearch2,
      @NonNull AppTextView tvWeekUpdate, @NonNull AppCompatImageView vAdjudgeRule,
      @NonNull AppCompatImageView vFxLawsRegulations, @NonNull AppCompatImageView vFxOutline,
      @NonNull AppCompatImageView vSimilarJudgment, @NonNull MaterialCardView vWeekUpdate) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.appbarLayoutContent = appbarLayoutContent;
    this.cardFxTools = cardFxTools;
    this.coordinator = coordinator;
    this.flLogoSearch = flLogoSearch;
    this.ivLogo = ivLogo;
    this.ivLogo2 = ivLogo2;
    this.ivTopBg = ivTopBg;
    this.llRk = llRk;
    this.recyclerviewFxTools = recyclerviewFxTools;
    this.recyclerviewWeekUpdate = recyclerviewWeekUpdate;
    this.topBarBg = topBarBg;
    this.tvSearch = tvSearch;
    this.tvSearch2 = tvSearch2;
    this.tvWeekUpdate = tvWeekUpdate;
    this.vAdjudgeRule = vAdjudgeRule;
    this.vFxLawsRegulations = vFxLawsRegulations;
    this.vFxOutline = vFxOutline;
    this.vSimilarJudgment = vSimilarJudgment;
    this.vWeekUpdate = vWeekUpdate;
  }

  /**
   * Returns the stored root so callers can place the whole tree; it is the same instance as
   * coordinator.
   */
  @Override
  @NonNull
  public DisabledCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it without a check.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching, so the root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, but the root itself must be a
   * DisabledCoordinatorLayout or the casts fail with a ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control leaves the block, id still
    // holds the ID of the missing view for the error message.
    int id;
    // Each break jumps past the return to the error path; for example, if iv_logo is absent, the
    // earlier checks pass, id equals R.id.iv_logo, and the later views are never searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout_content;
      ConstraintLayout appbarLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutContent == null) {
        break missingId;
      }

      id = R.id.card_fx_tools;
      MaterialCardView cardFxTools = ViewBindings.findChildViewById(rootView, id);
      if (cardFxTools == null) {
        break missingId;
      }

      // No lookup here: the field is the root itself, cast to its type. The cast comes after the
      // first three checks, so a missing appbar_layout is reported before a wrong root type would
      // fail here.
      DisabledCoordinatorLayout coordinator = (DisabledCoordinatorLayout) rootView;

      id = R.id.fl_logo_search;
      FrameLayout flLogoSearch = ViewBindings.findChildViewById(rootView, id);
      if (flLogoSearch == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      AppCompatImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_rk;
      LinearLayoutCompat llRk = ViewBindings.findChildViewById(rootView, id);
      if (llRk == null) {
        break missingId;
      }

      id = R.id.recyclerview_fx_tools;
      RecyclerView recyclerviewFxTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFxTools == null) {
        break missingId;
      }

      id = R.id.recyclerview_week_update;
      SmartRecyclerView recyclerviewWeekUpdate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWeekUpdate == null) {
        break missingId;
      }

      id = R.id.top_bar_bg;
      View topBarBg = ViewBindings.findChildViewById(rootView, id);
      if (topBarBg == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RoundTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search2;
      RoundTextView tvSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch2 == null) {
        break missingId;
      }

      id = R.id.tv_week_update;
      AppTextView tvWeekUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekUpdate == null) {
        break missingId;
      }

      id = R.id.v_adjudge_rule;
      AppCompatImageView vAdjudgeRule = ViewBindings.findChildViewById(rootView, id);
      if (vAdjudgeRule == null) {
        break missingId;
      }

      id = R.id.v_fx_laws_regulations;
      AppCompatImageView vFxLawsRegulations = ViewBindings.findChildViewById(rootView, id);
      if (vFxLawsRegulations == null) {
        break missingId;
      }

      id = R.id.v_fx_outline;
      AppCompatImageView vFxOutline = ViewBindings.findChildViewById(rootView, id);
      if (vFxOutline == null) {
        break missingId;
      }

      id = R.id.v_similar_judgment;
      AppCompatImageView vSimilarJudgment = ViewBindings.findChildViewById(rootView, id);
      if (vSimilarJudgment == null) {
        break missingId;
      }

      id = R.id.v_week_update;
      MaterialCardView vWeekUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vWeekUpdate == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is passed twice, as rootView
      // and as coordinator.
      return new FragmentHomeBinding((DisabledCoordinatorLayout) rootView, appbarLayout,
          appbarLayoutContent, cardFxTools, coordinator, flLogoSearch, ivLogo, ivLogo2, ivTopBg,
          llRk, recyclerviewFxTools, recyclerviewWeekUpdate, topBarBg, tvSearch, tvSearch2,
          tvWeekUpdate, vAdjudgeRule, vFxLawsRegulations, vFxOutline, vSimilarJudgment,
          vWeekUpdate);
    }
    // Turns the numeric ID into its full resource name, so the message names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
