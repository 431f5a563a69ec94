/*
 * Builds the screen that creates a new invoice template or edits an existing one. A template id
 * from the launching intent decides the mode. With an id, initView fetches the stored detail and
 * showDetail copies it into the form. Without one, the form starts as an individual template. The
 * radios and the check box write into the shared mDetailInfo object as they change, and the text
 * fields are copied into it at save time. save then sends that object to the edit or the add call
 * and closes with RESULT_OK.
 */
package cn.fenvemex.view.activity.me.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityInvoiceCreateTemplateBinding;
import cn.fenvemex.entity.InvoiceTemplateDetail;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.user.invoice.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.RequestBodyBuilder;
import cn.fenvemex.view.activity.BaseActivity;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import okhttp3.RequestBody;

public class InvoiceCreateTemplateActivity extends BaseActivity {
    private ActivityInvoiceCreateTemplateBinding mBinding;
    private String mTemplateId;
    /**
     * Holds the form state that save sends. onCheckedChanged and the check box listener write into
     * it, and a successful loadDetail replaces it with the server copy.
     */
    private InvoiceTemplateDetail mDetailInfo;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_create_template;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);

        mTemplateId = intent.getStringExtra("templateId");
        // Created here so the listeners set up in initView can write into it before any detail has
        // loaded, because onCheckedChanged dereferences it on its very first call.
        if (mDetailInfo==null)
            mDetailInfo = new InvoiceTemplateDetail();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.create_template);
        mBinding = ActivityInvoiceCreateTemplateBinding.bind(view);
        mBinding.radioGroupBillingType.setOnCheckedChangeListener(this::onCheckedChanged);
        // Called by hand so the tax number row starts hidden and issueType starts at "0", even
        // when the check() call below fires no change event.
        onCheckedChanged(mBinding.radioGroupBillingType, R.id.radio_person);

        if (EmptyUtils.isNotEmpty(mTemplateId)) {
            loadDetail();
        } else {
            mBinding.radioGroupBillingType.check(R.id.radio_person);
            mDetailInfo.issueType = "0";
        }
        // Maps the check box to invoiceType: checked gives "1" and unchecked gives "0". showDetail
        // reads the same codes back.
        mBinding.chkInvoiceType.setOnCheckedChangeListener((v, check) -> {mDetailInfo.invoiceType = check ? "1": "0";});
        mBinding.vSave.setOnClickListener(this::save);
    }

    /**
     * Keeps the layout and issueType in step with the billing type. The person radio gives "0" and
     * hides the tax number row and divider; the enterprise radio gives "1" and shows them. Any
     * other id changes nothing.
     */
    private void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_person) {
            mBinding.vLine.setVisibility(View.GONE);
            mBinding.llTaxRegistrationNumber.setVisibility(View.GONE);
            mDetailInfo.issueType = "0";
        } else if (checkedId == R.id.radio_enterprise){
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.llTaxRegistrationNumber.setVisibility(View.VISIBLE);
            mDetailInfo.issueType = "1";
        }
    }

    private void showDetail(){
        if (mDetailInfo != null) {
            // Any issueType other than "0", including null, selects the enterprise radio.
            if ("0".equals(mDetailInfo.issueType)) {
                mBinding.radioGroupBillingType.check(R.id.radio_person);
            } else {
                mBinding.radioGroupBillingType.check(R.id.radio_enterprise);
            }
            mBinding.chkInvoiceType.setChecked("1".equals(mDetailInfo.invoiceType));
            mBinding.etInvoiceTitle.setTextAndSelectionEnd(mDetailInfo.invoiceTitle);
            mBinding.etTaxRegisterNumber.setTextAndSelectionEnd(mDetailInfo.taxRegisterNumber);
            mBinding.etRegisterEmail.setTextAndSelectionEnd(mDetailInfo.registerEmail);
        }
    }

    private void loadDetail() {
        RequestBody body = new RequestBodyBuilder()
                .addParam("invoiceTempletId", mTemplateId)
                .build();
        RetrofitManager.getInstance().create(Api.class).invoiceTemplateDetails(body)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<InvoiceTemplateDetail>>(this) {
                    @Override
                    public void onSuccess(Root<InvoiceTemplateDetail> data) {
                        mDetailInfo = data.data;
                        showDetail();
                    }
                });
    }

    /**
     * 保存发票模板
     */
    private void save(View v) {
        ViewClickDelayUtil.clickDelay(v);

        // The text fields are read only here, unlike the radios and check box, which update
        // mDetailInfo as they change.
        mDetailInfo.invoiceTitle = mBinding.etInvoiceTitle.getString();
        mDetailInfo.taxRegisterNumber = mBinding.etTaxRegisterNumber.getString();
        mDetailInfo.registerEmail = mBinding.etRegisterEmail.getString();

        io.reactivex.rxjava3.core.Observable<Root<Object>> observable = null;
        // Same test as initView: an id from the intent means this edits that template, otherwise a
        // new one is added.
        if (EmptyUtils.isNotEmpty(mTemplateId)){
            observable = RetrofitManager.getInstance().create(Api.class).editInvoiceTemplate(mDetailInfo);
        } else {
            observable = RetrofitManager.getInstance().create(Api.class).addInvoiceTemplate(mDetailInfo);
        }

        observable.compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
