/*
 * Creates or edits a postal address, taking an existing PostAddressItem from the "data" extra or
 * starting from an empty one. A background thread loads the area data from assets, builds the
 * province, city and county lists, and finds the indexes of the saved codes so the picker opens on
 * them. mAreaLoaded is set last and gates the picker. showInfo fills the form, and runs both after
 * the area data loads and from initView. save copies the form into the item, calls add or save
 * depending on whether address_id is empty, and then finishes with RESULT_OK.
 */
package cn.fenvemex.view.activity.me.post;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityCreateAddressBinding;
import cn.fenvemex.entity.AreaItem;
import cn.fenvemex.entity.PostAddressItem;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.address.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.Utils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.widget.PickerDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 创建邮寄地址
 */
public class CreateAddressActivity extends BaseActivity {

	private ActivityCreateAddressBinding mBinding;
	private List<AreaItem> mAreaItems;
	/**
	 * mItems1 holds provinces, mItems2 the cities per province index, and mItems3 the counties per
	 * province and city index; mChecked keeps the selected index at each level and starts at 0.
	 */
	private List<AreaItem> mItems1;
	private List<List<AreaItem>> mItems2;
	private List<List<List<AreaItem>>> mItems3;
	private int[] mChecked = new int[3];
	/**
	 * volatile so the UI thread sees true only after the loader thread has written all lists and
	 * indexes.
	 */
	private volatile boolean mAreaLoaded;
	private PostAddressItem mPostAddressItem;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_create_address;
	}

	@Override
	protected void initParams(Intent args) {
		super.initParams(args);
		mPostAddressItem = (PostAddressItem) args.getSerializableExtra("data");
		if (mPostAddressItem == null) {
			mPostAddressItem = new PostAddressItem();
		}

		new Thread() {
			@Override
			public void run() {
				super.run();
				mAreaItems = AreaItem.loadAssets(CreateAddressActivity.this);
				// Called here, once mAreaItems exists, so the province-city-county text can be
				// built from the area data.
				showInfo();
				mItems1 = AreaItem.filterProvinces(mAreaItems);
				mItems2 = AreaItem.filterCitys(mAreaItems, mItems1);
				mItems3 = AreaItem.filterCounty(mAreaItems, mItems2);

				// Each level is searched only if the level above was saved. When a code has no
				// match its index stays 0, so the next level searches under the first entry of the
				// level above.
				if (EmptyUtils.isNotEmpty(mPostAddressItem.province)) {
					for (int i = 0; i < mItems1.size(); i++) {
						if (TextUtils.equals(mItems1.get(i).id, mPostAddressItem.province)) {
							mChecked[0] = i;
							break;
						}
					}

					if (EmptyUtils.isNotEmpty(mPostAddressItem.city)) {
						for (int i = 0; i < mItems2.get(mChecked[0]).size(); i++) {
							if (TextUtils.equals(mItems2.get(mChecked[0]).get(i).id, mPostAddressItem.city)) {
								mChecked[1] = i;
								break;
							}
						}

						if (EmptyUtils.isNotEmpty(mPostAddressItem.county)) {
							for (int i = 0; i < mItems3.get(mChecked[0]).get(mChecked[1]).size(); i++) {
								if (TextUtils.equals(mItems3.get(mChecked[0]).get(mChecked[1]).get(i).id, mPostAddressItem.county)) {
									mChecked[2] = i;
									break;
								}
							}
						}
					}
				}
				// Written last, so a true value means the lists and mChecked are ready.
				mAreaLoaded = true;
			}
		}.start();
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		// An empty address_id marks a new address.
		setTitle(EmptyUtils.isEmpty(mPostAddressItem.address_id) ? R.string.create_address2 : R.string.modify_address);
		mBinding = ActivityCreateAddressBinding.bind(rootView);

		mBinding.tvProvinceCityPost.setOnClickListener(this::showAreaDialog);
		mBinding.vSave.setOnClickListener(this::save);

		// The agreement text appears only when address_id is null, the new-address case.
		if (mPostAddressItem.address_id == null) {
			mBinding.tvPro.setText(Utils.createPro2(this));
			mBinding.tvPro.setMovementMethod(LinkMovementMethod.getInstance());
			mBinding.tvPro.setHighlightColor(Color.TRANSPARENT);
			mBinding.tvPro.setVisibility(View.VISIBLE);
		}

		showInfo();
	}

	private void showInfo() {
		// Deferred with zero delay; the block reads the item fields when it runs, so it reflects
		// whatever state exists at that moment.
		Dispatch.I.postUIDelayed(() -> {
			mBinding.etMailUserName.setTextAndSelectionEnd(mPostAddressItem.mail_user_name);
			mBinding.etMobilePhone.setTextAndSelectionEnd(mPostAddressItem.mobile_phone);
			mBinding.tvProvinceCityPost.setText(PostAddressItem.getAddress(mAreaItems, mPostAddressItem));
			mBinding.etPostCode.setTextAndSelectionEnd(mPostAddressItem.post_code);
			mBinding.etAddress.setTextAndSelectionEnd(mPostAddressItem.address);
		}, 0);
	}

	private void showAreaDialog(View view) {
		ViewClickDelayUtil.clickDelay(view);

		DisplayUtil.hideKeyboard(this);
		// Until the loader thread finishes, taps are ignored instead of opening the picker.
		if (!mAreaLoaded) {
			return;
		}
		PickerDialog.getInstance().showOption(this,
				getString(R.string.in_area_select),
				mItems1,
				mItems2,
				mItems3,
				mChecked,
				(options1, options2, options3) -> {
					// Stores the picked indexes so the next open starts there, and writes the ids
					// of all three levels into the item.
					mChecked[0] = options1;
					mChecked[1] = options2;
					mChecked[2] = options3;
					mPostAddressItem.province = mItems1.get(options1).id;
					mPostAddressItem.city = mItems2.get(options1).get(options2).id;
					mPostAddressItem.county = mItems3.get(options1).get(options2).get(options3).id;
					mBinding.tvProvinceCityPost.setText(PostAddressItem.getAddress(mAreaItems, mPostAddressItem));
				});
	}

	private void save(View view) {
		ViewClickDelayUtil.clickDelay(view);

		// addressId and the camelCase fields are filled from address_id and the form before
		// sending; province, city and county were already set by the picker.
		mPostAddressItem.addressId = mPostAddressItem.address_id;
		mPostAddressItem.mailUserName = mBinding.etMailUserName.getString();
		mPostAddressItem.mobilePhone = mBinding.etMobilePhone.getString();
		mPostAddressItem.postCode = mBinding.etPostCode.getString();
		mPostAddressItem.address = mBinding.etAddress.getString();

		// An empty address_id calls addAddress; otherwise saveAddress updates the existing
		// address.
		Observable<Root<Object>> observable = EmptyUtils.isEmpty(mPostAddressItem.address_id) ? RetrofitManager.getInstance().create(Api.class).addAddress(mPostAddressItem) :
				RetrofitManager.getInstance().create(Api.class).saveAddress(mPostAddressItem);
		observable.compose(new LifecycleTransformer<>(this))
				.compose(new ProgressTransformer<>(this))
				.subscribe(new FxHttpObserver<Root<Object>>(this) {
					@Override
					public void onSuccess(Root<Object> root) {
						Toast.show(R.string.commit_success);
						// RESULT_OK makes PostAddressMgrActivity reload its list from page 1.
						setResult(RESULT_OK);
						finish();
					}
				});
	}

}
