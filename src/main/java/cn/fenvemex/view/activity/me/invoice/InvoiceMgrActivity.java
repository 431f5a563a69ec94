/*
 * Hosts the invoice management screen: a tab strip over a ViewPager with one InvoiceMgrFragment
 * page per InvoiceStateEnum constant, plus buttons that open the template list and the invoice
 * request screens. initTab must run before showTab, because showTab hands its adapter to the
 * IndicatorViewPager that initTab creates.
 */
package cn.fenvemex.view.activity.me.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityInvoiceMgrBinding;
import cn.fenvemex.enumeration.InvoiceStateEnum;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.adapter.PageIndicatorAdapter;

import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理
 */
public class InvoiceMgrActivity extends BaseActivity {
    private ActivityInvoiceMgrBinding mBinding;
    private IndicatorViewPager mIndicatorViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_mgr;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.invoice_mgr);
        mBinding = ActivityInvoiceMgrBinding.bind(view);
        initTab();
        showTab();

        mBinding.vCreateTemplate.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(InvoiceTemplateListActivity.class);
        });

        mBinding.vRequestInvoice.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            goActivity(InvoiceRequestActivity.class);
        });
    }

    protected void initTab() {
        mIndicatorViewPager = new IndicatorViewPager(mBinding.indicator, mBinding.viewPager);
        mIndicatorViewPager = new IndicatorViewPager(mBinding.indicator, mBinding.viewPager);

        mBinding.indicator.setScrollBar(new DrawableBar(this,  R.drawable.indicator_bar));
        // The first color and size passed below (text_primary_on, 16) apply to the selected tab,
        // and the second pair (text_primary, 15) to the others.
        mBinding.indicator.setOnTransitionListener(new OnTransitionTextListener(){
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = super.getTextView(tabItemView, position);
                // 选中项使用粗体，其余使用常规字体
                if (position != mBinding.indicator.getCurrentItem()) {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_REGULAR));
                } else {
                    textView.setTypeface(FontUtil.getTypeFace(textView.getContext(), FontUtil.FOUNT_TYPE.PINGFANG_BOLD));
                }
                // Swapping the typeface can change the text width, so the view is asked to lay out
                // again.
                textView.requestLayout();
                return textView;
            }
        }.setColor(ContextCompat.getColor(this, R.color.text_primary_on), ContextCompat.getColor(this, R.color.text_primary))
                .setSize(16, 15));
    }

    protected void showTab(){
        PageIndicatorAdapter adapter = null;
        // Tab order follows the enum declaration order. Tab i takes its title and its fragment
        // from the same constant, so titles and pages stay aligned.
        int nLen = InvoiceStateEnum.values().length;
        String[] tabName = new String[nLen];

        List<Fragment> fragmentList = new ArrayList<>();

        for(int i = 0; i < nLen; i++) {
            InvoiceStateEnum item = InvoiceStateEnum.values()[i];
            tabName[i] = getString(item.textId);
            fragmentList.add(InvoiceMgrFragment.newInstance(item));
        }

        adapter = new PageIndicatorAdapter<>(getSupportFragmentManager(), this, fragmentList, tabName);
        mIndicatorViewPager.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps every tab's fragment alive, so no
        // page is destroyed when the user swipes away from it.
        mBinding.viewPager.setOffscreenPageLimit(fragmentList.size());
    }
}
