/*
 * Serves as the institution tab of the VIP purchase screen. It holds a trial application form, an
 * image captcha, a request for a mobile code and a list of permissions from one goods package.
 * initView wires all click handlers, fetches the first captcha and loads the goods. The captcha
 * response stores mCaptchaKey, and checkCaptcha sends it with the typed image code and phone when
 * the get-code button is tapped. Commit posts the form with both codes, and the success dialog
 * then finishes the host activity. loadGoods picks the package with priceId "1" and shows its
 * permissions, decorated by VIPBuyActivity.addFlag2.
 */
package cn.fenvemex.view.activity.me.permission;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;

import cn.fenvemex.R;
import cn.fenvemex.databinding.FragmentVipBuyInstitutionBinding;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.account.VerifyResp;
import cn.fenvemex.http.api.goods.Api;
import cn.fenvemex.http.api.goods.GoodsListItem;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.http.resp.CheckCaptchaResp;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.view.adapter.ServicesAdapter2;
import cn.fenvemex.view.fragment.BaseFragment;
import cn.fenvemex.view.fragment.dialog.AlertDialog;
import cn.fenvemex.view.fragment.dialog.ContactUsDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class VIPBuyInstitutionFragment extends BaseFragment {

    private FragmentVipBuyInstitutionBinding mBinding;
    /**
     * Key returned with the most recent captcha image. It is null until the first getImgVerify
     * success and is replaced on each refresh, so checkCaptcha pairs it with the image currently
     * shown.
     */
    private String mCaptchaKey;
    /**
     * Holds the subscription of the latest captcha request so that a refresh can cancel a
     * still-pending earlier one.
     */
    private Disposable mGetImgVerifyDisposable;

    public static VIPBuyInstitutionFragment newInstance() {
        // The arguments bundle is empty, and nothing in this class reads arguments.
        Bundle args = new Bundle();
        VIPBuyInstitutionFragment fragment = new VIPBuyInstitutionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vip_buy_institution;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding = FragmentVipBuyInstitutionBinding.bind(view);
        mBinding.vContactUs.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            ContactUsDialog.newInstance(mMainViewModel).showDialog(getChildFragmentManager());
        });
        // The first captcha is requested as soon as the view is set up; tapping the image fetches
        // a new one.
        getImgVerify();

        mBinding.ivImgCode.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            getImgVerify();
        });

        mBinding.vGetMobileCode.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            checkCaptcha();
        });

        // Fields are checked in screen order, and the first empty one receives focus and has its
        // hint shown as a toast. duties is the only field that is not required and is sent even
        // when empty.
        mBinding.vCommit.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            String companyName = mBinding.etCompanyName.getString();
            if (EmptyUtils.isEmpty(companyName)){
                mBinding.etCompanyName.requestFocus();
                Toast.show(mBinding.etCompanyName.getHint());
                return;
            }

            String tryoutUser = mBinding.etTryoutUser.getString();
            if (EmptyUtils.isEmpty(tryoutUser)){
                mBinding.etTryoutUser.requestFocus();
                Toast.show(mBinding.etTryoutUser.getHint());
                return;
            }
            String duties = mBinding.etDuties.getString();

            String email = mBinding.etEmail.getString();
            if (EmptyUtils.isEmpty(email)){
                mBinding.etEmail.requestFocus();
                Toast.show(mBinding.etEmail.getHint());
                return;
            }

            String phone = mBinding.etPhone.getString();
            if (EmptyUtils.isEmpty(phone)){
                mBinding.etPhone.requestFocus();
                Toast.show(mBinding.etPhone.getHint());
                return;
            }
            String imgCode = mBinding.etImgCode.getString();
            if (EmptyUtils.isEmpty(imgCode)){
                mBinding.etImgCode.requestFocus();
                Toast.show(mBinding.etImgCode.getHint());
                return;
            }
            String verifyCode = mBinding.etVerifyCode.getString();
            if (EmptyUtils.isEmpty(verifyCode)){
                mBinding.etVerifyCode.requestFocus();
                Toast.show(mBinding.etVerifyCode.getHint());
                return;
            }
            // The typed image code is sent as verifyCode and the mobile code as code; mCaptchaKey
            // is not part of this body.
            RequestBody body = new RequestBodyBuilder()
                    .addParam("workunit", companyName)
                    .addParam("nickname", tryoutUser)
                    .addParam("job", duties)
                    .addParam("email", email)
                    .addParam("mobile", phone)
                    .addParam("verifyCode", imgCode)
                    .addParam("code", verifyCode)
                    .build();

            // Posts to the goods Api's institution endpoint, with progress shown on the fragment's
            // context and the request bound to the fragment's lifecycle.
            RetrofitManager.getInstance().create(Api.class).institution(body)
                    .compose(new LifecycleTransformer<>(this))
                    .compose(new ProgressTransformer<>(requireContext()))
            .subscribe(new FxHttpObserver<Root<Object>>(this) {
                @Override
                public void onSuccess(Root<Object> resp) {
                    showSuccessDialog();
                }
            });
        });

        loadGoods();
    }

    /**
     * Confirming finishes the host activity, which closes both tabs together.
     */
    private void showSuccessDialog() {
        AlertDialog.newInstance()
                .setTitle(R.string.commit_success)
                .setMessage(R.string.apply_success_msg)
                .setOnButtonClickListener(R.string.confirm, alertDialog -> {
                    alertDialog.dismissDialog();
                    requireActivity().finish();
                }).showDialog(getChildFragmentManager());
    }

    /**
     * 获取验证码图片
     */
    private void getImgVerify() {
        // Disposing a pending request first means only the latest response can set the image and
        // key, so a slow earlier reply cannot overwrite a newer captcha.
        if (mGetImgVerifyDisposable != null && !mGetImgVerifyDisposable.isDisposed()){
            mGetImgVerifyDisposable.dispose();
        }
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class).getImgVerify()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<VerifyResp>>(this) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // The Disposable is stored here because onSubscribe is where the observer receives
                // it.
                mGetImgVerifyDisposable = d;
            }

            @Override
            public void onSuccess(Root<VerifyResp> resp) {
                try {
                    // Takes the part of captchaImg after the first comma, as in a data URI, and
                    // Base64-decodes it. A missing comma, null data or invalid Base64 throws and
                    // is caught, which leaves the previous image and key in place. The key is
                    // assigned only after the image is set, so the two stay paired.
                    byte[] bytes = Base64.decode(resp.data.captchaImg.split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    mBinding.ivImgCode.setImageBitmap(bitmap);
                    mCaptchaKey = resp.data.captchaKey;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 验证码校验
     */
    private void checkCaptcha(){
        // Phone is checked before the image code here, and unlike commit no field is given focus.
        String mobile = mBinding.etPhone.getString();
        if (EmptyUtils.isEmpty(mobile)){
            Toast.show(mBinding.etPhone.getHint());
            return;
        }

        String captcha = mBinding.etImgCode.getString();
        if (EmptyUtils.isEmpty(captcha)){
            Toast.show(mBinding.etImgCode.getHint());
            return;
        }
        // Sends the stored key, the typed captcha, the phone and the fixed values "buy" and
        // "mobile". On success only the server's message is shown.
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class)
                .checkCaptcha(mCaptchaKey, captcha, mobile, "buy", "mobile")
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CheckCaptchaResp>>(this) {
                    @Override
                    public void onSuccess(Root<CheckCaptchaResp> resp) {
                        Toast.show(resp.msg);
                    }
                });
    }

    /**
     * 获取套餐列表列表
     */
    private void loadGoods() {
        RetrofitManager.getInstance().create(Api.class).goodsList()
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(requireContext()))
                .subscribe(new FxHttpObserver<Root<List<GoodsListItem>>>(this) {
                    @Override
                    public void onSuccess(Root<List<GoodsListItem>> resp) {
                        // findAny returns one matching item if several packages have priceId "1";
                        // if none match, the list stays without an adapter.
                        if (EmptyUtils.isNotEmpty(resp.data)){
                            // 只显示 priceId = 1
                            resp.data.stream().filter(item -> TextUtils.equals(item.priceId, "1")).findAny().ifPresent(goodsListItem -> {
                                try {
                                    List<GoodsListItem.Permission> permissionList = goodsListItem.permissionList;
                                    // A null permissionList also leaves the list without an
                                    // adapter. addFlag2 casts the adapter at draw time, so the
                                    // adapter must be a ServicesAdapter2, which is why it is set
                                    // here.
                                    if (permissionList != null){
                                        mBinding.recyclerview.setAdapter(new ServicesAdapter2(permissionList));
                                        VIPBuyActivity.addFlag2(mBinding.recyclerview);
                                    }
                                } catch (Exception e) {
                                    // Any exception while building the list is printed and the
                                    // list stays unset.
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                });
    }
}
