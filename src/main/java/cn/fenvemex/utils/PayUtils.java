/*
 * Wraps two payment SDKs. wxPay turns a server order response into a WeChat PayReq, registers the
 * order's app id and sends the request, reporting each failure with a toast; alipay runs the
 * blocking Alipay PayTask on a new thread and posts its raw result string back to the UI thread.
 */
package cn.fenvemex.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.fenvemex.R;
import cn.fenvemex.http.api.goods.WxOrderResp;

import com.alipay.sdk.app.PayTask;
import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.widget.DataRunnable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <pre>
 * desc  : 支付封装工具
 * </pre>
 */
public class PayUtils {

    // 微信支付
    public static void wxPay(Context ctx, WxOrderResp wxPayApp) {
        // Created without an app id; the order's id is registered just below.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ctx, null);
        // Without the WeChat app nothing can be sent, so the call ends after a toast.
        if (!wxapi.isWXAppInstalled()) {
            Toast.show( R.string.wx_not_install);
            return;
        }
        try {
            boolean result = wxapi.registerApp(wxPayApp.appid);
            log("微信支付，registerApp返回值：" + result);
            if (!result) {
                Toast.show(R.string.pay_fail);
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxPayApp.appid;
            request.partnerId = wxPayApp.partnerid;
            request.prepayId = wxPayApp.prepayid;
            request.packageValue = wxPayApp.package2;
            request.nonceStr = wxPayApp.noncestr;
            request.timeStamp = wxPayApp.timestamp;
            // The signature type is fixed rather than read from the response.
            request.signType = "MD5";
            request.sign = wxPayApp.sign;
            boolean sendReq = wxapi.sendReq(request);
            log("微信支付，发送请求sendReq=" + sendReq);
            if (!sendReq) {
                Toast.show(R.string.pay_fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from registering or sending lands here, and its message is appended to
            // the failure toast.
            Toast.show(ctx.getString(R.string.pay_fail) + "(" + e.getMessage() + ")");
        }
    }


    // 支付宝支付: 在异步线程中
    public static void alipay(final Activity activity, final String payOrder, final DataRunnable<String> callbackResult) {
        // Each call starts a fresh thread because PayTask.pay blocks until payment finishes.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                PayTask alipay = new PayTask(activity);
                //同步返回支付结果
                String result = alipay.pay(payOrder, true);
                log("支付宝支付返回：result=" + result);
                if (callbackResult != null) {
                    // A zero delay still moves the callback onto the UI thread; a null callback
                    // simply drops the result.
                    Dispatch.I.postUIDelayed(() -> callbackResult.run(result), 0L);
                }
            }
        };
        payThread.start();
    }


    private static void log(String msg) {
        Log.i("PayUtils", msg);
    }

}
