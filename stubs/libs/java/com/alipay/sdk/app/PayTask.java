// Stand-in for the Alipay SDK (com.alipay.sdk, not served by any registry): no payment, every answer is "cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * pay / payV2 block like the real call and answer resultStatus 6001 (cancelled by the user), unless a test
 * called answerNextAsPaid() before, in which case that one answer is 9000 (paid).
 */
public class PayTask {

    private static volatile boolean nextPaid;

    /**
     * The activity is ignored in this stub, while Alipay's PayTask uses it to bring up its payment
     * screens.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay / payV2 answer is "paid" (9000). */
    public static void answerNextAsPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /**
     * orderInfo and isShowPayLoading are ignored in this stub, while Alipay's SDK sends the order
     * for payment and can show a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = takePaid();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? "{}" : "");
        return result;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }
}
