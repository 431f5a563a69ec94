/*
 * Binds the adapter_my_order_item layout, a RoundLinearLayout root with an ImageView and six
 * AppTextView children. inflate builds the tree and passes it to bind. bind looks up the children
 * by id in a fixed order, casts the root part way through, and builds an instance once all are
 * found. The root is reachable both through getRoot and as the root field. The first missing child
 * makes bind throw a NullPointerException naming its id.
 */
package cn.fenvemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.fenvemex.R;
import cn.fenvemex.view.widget.AppTextView;

import com.flyco.roundview.RoundLinearLayout;

public final class AdapterMyOrderItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final AppTextView tvGoodsName;

  @NonNull
  public final AppTextView tvOrderNo;

  @NonNull
  public final AppTextView tvOrderPrice;

  @NonNull
  public final AppTextView tvOrderState;

  @NonNull
  public final AppTextView tvPayType;

  @NonNull
  public final AppTextView tvTime;

  private AdapterMyOrderItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivPayType, @NonNull RoundLinearLayout root,
      @NonNull AppTextView tvGoodsName, @NonNull AppTextView tvOrderNo,
      @NonNull AppTextView tvOrderPrice, @NonNull AppTextView tvOrderState,
      @NonNull AppTextView tvPayType, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.ivPayType = ivPayType;
    this.root = root;
    this.tvGoodsName = tvGoodsName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderState = tvOrderState;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always works on the layout root. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_my_order_item, parent, false);
    // addView is called on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to it, so the message names the first absent
    // view. If iv_pay_type through tv_order_no are found but tv_order_price is not, the message
    // names tv_order_price.
    missingId: {
      id = R.id.iv_pay_type;
      // The generic lookup result is cast to ImageView on assignment. A view with this id of
      // another type throws ClassCastException rather than taking the missing-id path.
      ImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      // This cast comes after the iv_pay_type lookup. A missing iv_pay_type is therefore reported
      // before a wrong root type is detected, while the other five children are checked only after
      // the cast. root is the same object as rootView.
      RoundLinearLayout root = (RoundLinearLayout) rootView;
      id = R.id.tv_goods_name;
      AppTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      AppTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      AppTextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      AppTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every child is non-null here, so all the @NonNull public fields are set.
      return new AdapterMyOrderItemBinding((RoundLinearLayout) rootView, ivPayType, root,
          tvGoodsName, tvOrderNo, tvOrderPrice, tvOrderState, tvPayType, tvTime);
    }
    // getResourceName turns the failing id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
