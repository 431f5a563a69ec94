/*
 * Binds the fragment_me layout to typed, non-null view references. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks up twenty-nine required
 * descendants by id in a fixed order and passes them, with the root cast to CoordinatorLayout, to
 * the private constructor. The constructor is reachable only through bind, so a binding exists
 * only when every lookup has succeeded, and each public final field is non-null and fixed for the
 * binding's life. When a view is absent, bind stops at the first missing id and throws rather than
 * returning a partial binding.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.MeItemView;

import com.duxl.baselib.widget.HeartbeatTextView;
import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds references only: after construction it neither inflates nor searches again, so it always
 * points at the views that existed when bind ran.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as the ViewBinding interface requires; bind passes in the
   * same view it searched, so every field below was found beneath this root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields are assigned in the constructor in the same order bind looks them up. Each declared
   * type must match the class used in the layout, because each lookup result is assigned directly
   * to a variable of this type.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialCardView cardFxTools;

  @NonNull
  public final RoundLinearLayout llNotice;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppTextView tvWelcome;

  /**
   * MeItemView and AppTextView fields are interleaved, so check the declared type before calling
   * type-specific methods. If the layout changes a view's class but this type stays the same, bind
   * throws ClassCastException at that lookup.
   */
  @NonNull
  public final MeItemView vAboutFx;

  @NonNull
  public final MeItemView vAccountBind;

  @NonNull
  public final AppTextView vBrowsingHistory;

  @NonNull
  public final AppTextView vBuyDatabase;

  @NonNull
  public final MeItemView vBuyGoods;

  @NonNull
  public final MeItemView vCheckUpgrade;

  @NonNull
  public final MeItemView vClearCache;

  @NonNull
  public final MeItemView vContactUs;

  @NonNull
  public final HeartbeatTextView vHeartbeat;

  @NonNull
  public final MeItemView vInvoiceMgr;

  @NonNull
  public final MeItemView vLogout;

  @NonNull
  public final AppTextView vMyCollect;

  @NonNull
  public final AppTextView vMyDocument;

  @NonNull
  public final AppTextView vMyNote;

  @NonNull
  public final MeItemView vMyOrder;

  @NonNull
  public final AppTextView vMyRetrieval;

  @NonNull
  public final MeItemView vPostAddressMgr;

  @NonNull
  public final AppTextView vProfile;

  @NonNull
  public final MeItemView vResetPassword;

  @NonNull
  public final MeItemView vSearchHistory;

  @NonNull
  public final MeItemView vSuggestions;

  @NonNull
  public final MeItemView vUseInviteCode;

  @NonNull
  public final MeItemView vUserPermission;

  /**
   * Last field and last lookup in bind, so a missing viewSwitcher is reported only after all
   * twenty-eight earlier views were found.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private so that bind is the only way to create an instance; it stores its arguments without
   * checking them and relies on bind having already rejected nulls.
   */
  private FragmentMeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialCardView cardFxTools,
      @NonNull RoundLinearLayout llNotice, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppTextView tvWelcome, @NonNull MeItemView vAboutFx,
      @NonNull MeItemView vAccountBind, @NonNull AppTextView vBrowsingHistory,
      @NonNull AppTextView vBuyDatabase, @NonNull MeItemView vBuyGoods,
      @NonNull MeItemView vCheckUpgrade, @NonNull MeItemView vClearCache,
      @NonNull MeItemView vContactUs, @NonNull HeartbeatTextView vHeartbeat,
      @NonNull MeItemView vInvoiceMgr, @NonNull MeItemView vLogout,
      @NonNull AppTextView vMyCollect, @NonNull AppTextView vMyDocument,
      @NonNull AppTextView vMyNote, @NonNull MeItemView vMyOrder,
      @NonNull AppTextView vMyRetrieval, @NonNull MeItemView vPostAddressMgr,
      @NonNull AppTextView vProfile, @NonNull MeItemView vResetPassword,
      @NonNull MeItemView vSearchHistory, @NonNull MeItemView vSuggestions,
      @NonNull MeItemView vUseInviteCode, @NonNull MeItemView vUserPermission,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cardFxTools = cardFxTools;
    this.llNotice = llNotice;
    this.nestedScrollView = nestedScrollView;
    this.tvWelcome = tvWelcome;
    this.vAboutFx = vAboutFx;
    this.vAccountBind = vAccountBind;
    this.vBrowsingHistory = vBrowsingHistory;
    this.vBuyDatabase = vBuyDatabase;
    this.vBuyGoods = vBuyGoods;
    this.vCheckUpgrade = vCheckUpgrade;
    this.vClearCache = vClearCache;
    this.vContactUs = vContactUs;
    this.vHeartbeat = vHeartbeat;
    this.vInvoiceMgr = vInvoiceMgr;
    this.vLogout = vLogout;
    this.vMyCollect = vMyCollect;
    this.vMyDocument = vMyDocument;
    this.vMyNote = vMyNote;
    this.vMyOrder = vMyOrder;
    this.vMyRetrieval = vMyRetrieval;
    this.vPostAddressMgr = vPostAddressMgr;
    this.vProfile = vProfile;
    this.vResetPassword = vResetPassword;
    this.vSearchHistory = vSearchHistory;
    this.vSuggestions = vSuggestions;
    this.vUseInviteCode = vUseInviteCode;
    this.vUserPermission = vUserPermission;
    this.viewSwitcher = viewSwitcher;
  }

  /**
   * Covariant override of ViewBinding.getRoot: returning CoordinatorLayout instead of View lets
   * callers use coordinator-specific APIs without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root gets no layout params from a container, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_me and optionally adds it to parent; parent may be null only when
   * attachToParent is false, because the attach branch calls parent.addView.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so LayoutInflater returns the layout's own root
    // rather than parent, and bind needs that root to cast it. Passing parent still lets the
    // inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards puts the view in the same place as attaching during
      // inflation, while keeping root as the value handed to bind.
      parent.addView(root);
    }
    // All lookups and null checks happen in bind, so both inflate paths fail the same way when a
    // view is missing.
    return bind(root);
  }

  /**
   * Wraps an already inflated fragment_me root; rootView must be a CoordinatorLayout that contains
   * every listed id, or this throws.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labelled block: any failed lookup breaks out past the return inside it, so the throw after
    // the block runs only on failure.
    missingId: {
      // Lookups run top to bottom and stop at the first null, so later ids are never searched once
      // one is missing.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.card_fx_tools;
      MaterialCardView cardFxTools = ViewBindings.findChildViewById(rootView, id);
      if (cardFxTools == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      RoundLinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Worked case: if tv_welcome were absent, the four lookups above succeed, this one returns
      // null, id still holds R.id.tv_welcome, and the message ends with its resource name in
      // package:id/tv_welcome form.
      id = R.id.tv_welcome;
      AppTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.v_about_fx;
      MeItemView vAboutFx = ViewBindings.findChildViewById(rootView, id);
      if (vAboutFx == null) {
        break missingId;
      }

      id = R.id.v_account_bind;
      MeItemView vAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (vAccountBind == null) {
        break missingId;
      }

      id = R.id.v_browsing_history;
      AppTextView vBrowsingHistory = ViewBindings.findChildViewById(rootView, id);
      if (vBrowsingHistory == null) {
        break missingId;
      }

      id = R.id.v_buy_database;
      AppTextView vBuyDatabase = ViewBindings.findChildViewById(rootView, id);
      if (vBuyDatabase == null) {
        break missingId;
      }

      id = R.id.v_buy_goods;
      MeItemView vBuyGoods = ViewBindings.findChildViewById(rootView, id);
      if (vBuyGoods == null) {
        break missingId;
      }

      id = R.id.v_check_upgrade;
      MeItemView vCheckUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (vCheckUpgrade == null) {
        break missingId;
      }

      id = R.id.v_clear_cache;
      MeItemView vClearCache = ViewBindings.findChildViewById(rootView, id);
      if (vClearCache == null) {
        break missingId;
      }

      id = R.id.v_contact_us;
      MeItemView vContactUs = ViewBindings.findChildViewById(rootView, id);
      if (vContactUs == null) {
        break missingId;
      }

      id = R.id.v_heartbeat;
      HeartbeatTextView vHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (vHeartbeat == null) {
        break missingId;
      }

      id = R.id.v_invoice_mgr;
      MeItemView vInvoiceMgr = ViewBindings.findChildViewById(rootView, id);
      if (vInvoiceMgr == null) {
        break missingId;
      }

      id = R.id.v_logout;
      MeItemView vLogout = ViewBindings.findChildViewById(rootView, id);
      if (vLogout == null) {
        break missingId;
      }

      id = R.id.v_my_collect;
      AppTextView vMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (vMyCollect == null) {
        break missingId;
      }

      id = R.id.v_my_document;
      AppTextView vMyDocument = ViewBindings.findChildViewById(rootView, id);
      if (vMyDocument == null) {
        break missingId;
      }

      id = R.id.v_my_note;
      AppTextView vMyNote = ViewBindings.findChildViewById(rootView, id);
      if (vMyNote == null) {
        break missingId;
      }

      id = R.id.v_my_order;
      MeItemView vMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (vMyOrder == null) {
        break missingId;
      }

      id = R.id.v_my_retrieval;
      AppTextView vMyRetrieval = ViewBindings.findChildViewById(rootView, id);
      if (vMyRetrieval == null) {
        break missingId;
      }

      id = R.id.v_post_address_mgr;
      MeItemView vPostAddressMgr = ViewBindings.findChildViewById(rootView, id);
      if (vPostAddressMgr == null) {
        break missingId;
      }

      id = R.id.v_profile;
      AppTextView vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.v_reset_password;
      MeItemView vResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (vResetPassword == null) {
        break missingId;
      }

      id = R.id.v_search_history;
      MeItemView vSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (vSearchHistory == null) {
        break missingId;
      }

      id = R.id.v_suggestions;
      MeItemView vSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (vSuggestions == null) {
        break missingId;
      }

      id = R.id.v_use_invite_code;
      MeItemView vUseInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (vUseInviteCode == null) {
        break missingId;
      }

      id = R.id.v_user_permission;
      MeItemView vUserPermission = ViewBindings.findChildViewById(rootView, id);
      if (vUserPermission == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The null checks do not cover the root's class: a root of any other class throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentMeBinding((CoordinatorLayout) rootView, appbarLayout, cardFxTools,
          llNotice, nestedScrollView, tvWelcome, vAboutFx, vAccountBind, vBrowsingHistory,
          vBuyDatabase, vBuyGoods, vCheckUpgrade, vClearCache, vContactUs, vHeartbeat,
          vInvoiceMgr, vLogout, vMyCollect, vMyDocument, vMyNote, vMyOrder, vMyRetrieval,
          vPostAddressMgr, vProfile, vResetPassword, vSearchHistory, vSuggestions,
          vUseInviteCode, vUserPermission, viewSwitcher);
    }
    // Reached only through a break, so id is the id of the view that failed; getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing layout view as that type; no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
