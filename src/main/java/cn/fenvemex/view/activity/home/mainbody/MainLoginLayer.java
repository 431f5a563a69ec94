/*
 * Shows an overlay below an anchor view telling a user without access to sign in or register,
 * together with a QR code and a follow note. show inflates the layer, stretches its content to the
 * screen width and builds clickable span text. It then hands the root view to NewbieGuideManager,
 * aligned left and placed below the anchor.
 */
package cn.fenvemex.view.activity.home.mainbody;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutLoginLayerBinding;
import cn.fenvemex.utils.QRCodeUtil;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.widget.SimpleClickableSpan;

import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.SpanUtils;
import com.duxl.newbie.NewbieGuideManager;

public class MainLoginLayer {

    /**
     * Both links open LoginActivity; the register link adds defaultTab = 1, which the login link
     * leaves unset.
     */
    public static void show(BaseActivity mActivity, View anchorView) {
        LayoutLoginLayerBinding mBinding = LayoutLoginLayerBinding.inflate(mActivity.getLayoutInflater());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.flContent.getLayoutParams();
        lp.width = DisplayUtil.getScreenWidth(mActivity);
        mBinding.flContent.setLayoutParams(lp);
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("亲爱的用户,您当前的权限无法查看该库内容，点击")
                .append("登录")
                .setForegroundColor(mActivity.getColor(R.color.text_primary_on))
                .setClickSpan(new SimpleClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                    }
                })
                .append("或")
                .append("注册")
                .setForegroundColor(mActivity.getColor(R.color.text_primary_on))
                .setClickSpan(new SimpleClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("defaultTab", 1);
                        mActivity.startActivity(intent);
                    }
                })
                .create();
        // LinkMovementMethod lets the click spans receive taps; without it the two words would
        // only be coloured.
        mBinding.tvText.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvText.setText(spannableStringBuilder);
        mBinding.tvDesc.setText("请关注微信公众号“律典”(LvDian_official)第一时间获取干货和律典平台优惠活动及更新资讯!");
        // The QR image is 135dp square, converted to pixels for this screen's density.
        int width = DisplayUtil.dip2px(mActivity, 135);
        QRCodeUtil.createQRImage("律典微信公众号", width, width, null, null, mBinding.ivQr);
        new NewbieGuideManager(mActivity, anchorView)
                .bgColor(Color.parseColor("#01000000"))
                .setClickShowyListener(true, null)
                .addView(mBinding.getRoot(),
                        NewbieGuideManager.Positions.build(NewbieGuideManager.Position.AlignLeft, NewbieGuideManager.Position.ToBottom),
                        0, 0)
                .show();
    }
}
