/*
 * Shows the personal membership offer and lets the user buy one or more years of it. On setup the
 * fragment fetches the goods list, keeps the entry whose priceId is "5" in mGoods, and fills in
 * the price, the description and the permission list. The minus and plus buttons then recompute
 * the pay label from mGoods.unitPrice and the year count held in tvYear. Tapping pay opens
 * PayDialog, whose choice drives createOrder; that sends the year count and starts WeChat or
 * Alipay payment. Results from both channels end in onResp, and the fragment is a WeChat result
 * listener from initView until onDestroyView.
 */
package cn.fenvemex.view.activity.me.permission;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentVipBuyPersonalBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.goods.Api;
import cn.fenvemex.http.api.goods.GoodsListItem;
import cn.fenvemex.http.api.goods.WxOrderResp;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.utils.PayUtils;
import cn.fenvemex.view.adapter.ServicesAdapter2;
import cn.fenvemex.view.fragment.BaseFragment;
import cn.fenvemex.view.fragment.dialog.PayDialog;
import cn.fenvemex.wxapi.WXPayEntryActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.ArithmeticUtils;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Optional;

/**
 * 个人会员购买
 */
public class VIPBuyPersonalFragment extends BaseFragment implements WXPayEntryActivity.WXPayRespListener{

	private final String TAG = "VIPBuyPersonalFragment";

	private FragmentVipBuyPersonalBinding mBinding;
	/**
	 * Selected goods entry; it stays null until loadGoods finds a match, and changeYear and
	 * createOrder return early while it is null.
	 */
	private GoodsListItem mGoods;

	public static VIPBuyPersonalFragment newInstance() {

		Bundle args = new Bundle();

		VIPBuyPersonalFragment fragment = new VIPBuyPersonalFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_vip_buy_personal;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		mBinding = FragmentVipBuyPersonalBinding.bind(rootView);

		mBinding.vMinus.setOnClickListener(view -> changeYear(-1));
		mBinding.vPlus.setOnClickListener(view -> changeYear(1));
		mBinding.tvPay.setOnClickListener(view -> {
			ViewClickDelayUtil.clickDelay(view);
			// checkPermission calls back at once with true, so the dialog opens right away; the
			// identity check against Boolean.TRUE holds because autoboxing true yields that
			// constant.
			checkPermission(obj -> {
				if (obj == Boolean.TRUE) {
					PayDialog.newInstance()
							.setOnPayClickListener((dialog, payType) -> createOrder(dialog, payType))
							.showDialog(getChildFragmentManager());
				}
			});
		});

		// Pairs with the unregister in onDestroyView, so WeChat results reach this fragment only
		// while its view exists.
		WXPayEntryActivity.registerPayRespListener(this);
		loadGoods();
	}

	private void changeYear(int chg) {
		if (mGoods == null) {
			return;
		}
		// Falls back to 1 when tvYear holds no parsable integer, so pressing plus then shows 2.
		int year = 1;
		try {
			year = Integer.parseInt(mBinding.tvYear.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		year = year + chg;
		// Clamps at one year: pressing minus at 1 computes 0, which is reset to 1.
		if (year < 1) {
			year = 1;
		}
		String count = String.valueOf(year);
		mBinding.tvYear.setText(count);
		try {
			// Total is unit price times years; for example unitPrice "99" with 3 years gives 297
			// before convertNum formats it. A non-numeric price lands in the catch and leaves the
			// pay label as it was.
			BigDecimal yearBigDecimal = ArithmeticUtils.newBigDecimal(mGoods.unitPrice).multiply(new BigDecimal(count));
			String price = ArithmeticUtils.convertNum(yearBigDecimal, 2, 0, false, RoundingMode.HALF_DOWN);
			mBinding.tvPay.setText(getString(R.string.activate_membership_pay) + "¥" + price);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadGoods() {
		RetrofitManager.getInstance().create(Api.class).goodsList()
				.compose(new LifecycleTransformer<>(this))
				.compose(new ProgressTransformer<>(requireContext()))
				.subscribe(new FxHttpObserver<Root<List<GoodsListItem>>>(this) {
					@Override
					public void onSuccess(Root<List<GoodsListItem>> root) {
						// Only an entry whose priceId equals "5" is used; if none matches, mGoods
						// stays null and the year and order controls do nothing.
						if (EmptyUtils.isNotEmpty(root.data)) {
							Optional<GoodsListItem> item = root.data.stream()
									.filter(goodsListItem -> TextUtils.equals(goodsListItem.priceId, "5"))
									.findAny();

							if (item.isPresent()) {
								mGoods = item.get();
								try {
									mBinding.tvPrice.setText(mGoods.unitPrice);
									// One twelfth of unitPrice at two decimals with HALF_DOWN,
									// e.g. 100 gives 8.33, used in the goods description.
									String yearPrice = ArithmeticUtils.convertNum(
											ArithmeticUtils.newBigDecimal(mGoods.unitPrice).divide(new BigDecimal("12"), 2, RoundingMode.HALF_DOWN)
											, 2, 0, false, RoundingMode.HALF_DOWN
									);

									// The initial pay label shows unitPrice as the server sent it,
									// without the formatting that changeYear applies later.
									String pay = getString(R.string.activate_membership_pay) +
											"¥" +
											mGoods.unitPrice;

									mBinding.tvPay.setText(pay);
									// Without a permission list, the description, the adapter and
									// the flag are all skipped.
									if (mGoods.permissionList != null) {
										String desc = getString(R.string.year_goods_desc, yearPrice, mGoods.permissionList.size());
										mBinding.tvGoodsDesc.setText(desc);

										mBinding.recyclerview.setAdapter(new ServicesAdapter2(mGoods.permissionList));

										VIPBuyActivity.addFlag2(mBinding.recyclerview);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

	/**
	 * Invokes the callback with true on the calling thread, with no check of its own.
	 */
	private void checkPermission(DataRunnable<Boolean> callback) {
		callback.run(true);
	}

	private void createOrder(PayDialog dialog, int payType) {
		if (mGoods == null) {
			return;
		}
		// Order body: client type, the goods priceId as id, and the year count read from tvYear as
		// number.
		RequestBodyBuilder builder = new RequestBodyBuilder("clientType", "app");
		builder.addParam("id", mGoods.priceId);
		builder.addParam("number", mBinding.tvYear.getString());
		// payType 0 selects WeChat Pay and 1 selects Alipay; any other value sends no request.
		if (payType == 0) {
			builder.addParam("type", "wxpay");
			RetrofitManager.getInstance().create(Api.class).orderWxPay(builder.build())
					.compose(new LifecycleTransformer<>(this))
					.compose(new ProgressTransformer<>(requireContext()))
					.subscribe(new FxHttpObserver<Root<WxOrderResp>>(this) {
						@Override
						public void onSuccess(Root<WxOrderResp> root) {
							// The dialog is dismissed only on a successful order, so after a
							// failed request it stays open.
							dialog.dismissDialog();
							PayUtils.wxPay(requireActivity(), root.data);
						}
					});
		} else if (payType == 1) {
			builder.addParam("type", "alipay");
			RetrofitManager.getInstance().create(Api.class).orderAlipay(builder.build())
					.compose(new LifecycleTransformer<>(this))
					.compose(new ProgressTransformer<>(requireContext()))
					.subscribe(new FxHttpObserver<Root<String>>(this) {
						@Override
						public void onSuccess(Root<String> root) {
							dialog.dismissDialog();
							// The Alipay result callback is routed into onResp with a null
							// response, so both channels end in the same handler.
							PayUtils.alipay(requireActivity(), root.data, result -> onResp(null));
						}
					});
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		WXPayEntryActivity.unRegisterPayRespListener(this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only logs; resp is null when the call comes from the Alipay path.
		Log.i(TAG, "调用接口查询支付状态" );
	}
}
