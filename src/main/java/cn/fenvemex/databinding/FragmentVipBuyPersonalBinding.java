/*
 * Binds the personal VIP purchase layout to typed view references. inflate builds
 * R.layout.fragment_vip_buy_personal and passes the tree to bind. bind looks up nine child views
 * by id, among them a Guideline, a RecyclerView, five AppTextView labels and two RoundImageView
 * controls. The first id that cannot be found is thrown as a NullPointerException naming that
 * resource. The binding also exposes the root twice, as the public field root and through getRoot,
 * and both refer to the same NestedScrollView.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundImageView;

public final class FragmentVipBuyPersonalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Not looked up by id: bind sets this to rootView itself, so binding.root and getRoot() return
   * the same object.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppTextView tvGoodsDesc;

  @NonNull
  public final AppTextView tvGoodsName;

  @NonNull
  public final AppTextView tvPay;

  @NonNull
  public final AppTextView tvPrice;

  @NonNull
  public final AppTextView tvYear;

  @NonNull
  public final RoundImageView vMinus;

  @NonNull
  public final RoundImageView vPlus;

  private FragmentVipBuyPersonalBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideLine, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView root, @NonNull AppTextView tvGoodsDesc,
      @NonNull AppTextView tvGoodsName, @NonNull AppTextView tvPay, @NonNull AppTextView tvPrice,
      @NonNull AppTextView tvYear, @NonNull RoundImageView vMinus, @NonNull RoundImageView vPlus) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.recyclerview = recyclerview;
    this.root = root;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvYear = tvYear;
    this.vMinus = vMinus;
    this.vPlus = vPlus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBuyPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBuyPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is joined through addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_buy_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree under rootView must contain all nine ids, and rootView itself must be a
   * NestedScrollView.
   */
  @NonNull
  public static FragmentVipBuyPersonalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The order matters for errors. If guide_line is absent, the break happens at once and the
      // root cast below never runs.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // This cast runs after the guide_line and recyclerview lookups but before the rest. A root
      // that is not a NestedScrollView therefore throws ClassCastException even when a later id
      // such as tv_pay is also missing.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.tv_goods_desc;
      AppTextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_year;
      AppTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.v_minus;
      RoundImageView vMinus = ViewBindings.findChildViewById(rootView, id);
      if (vMinus == null) {
        break missingId;
      }

      id = R.id.v_plus;
      RoundImageView vPlus = ViewBindings.findChildViewById(rootView, id);
      if (vPlus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast repeats the one above, so at this point
      // it always matches root.
      return new FragmentVipBuyPersonalBinding((NestedScrollView) rootView, guideLine, recyclerview,
          root, tvGoodsDesc, tvGoodsName, tvPay, tvPrice, tvYear, vMinus, vPlus);
    }
    // Example message: "Missing required view with ID: cn.fenvemex:id/tv_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
