/*
 * Receives WeChat payment callbacks and fans them out to statically registered listeners. onCreate
 * builds the API object, hands it the launching intent, then finishes at once, and onNewIntent
 * feeds later intents to the same API. onResp logs pay results and forwards pay-type responses to
 * every non-null registered listener.
 */
package cn.fenvemex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	/**
	 * The list is static, so registrations outlive the activity and callers must unregister. A
	 * listener added twice is called twice until it is removed twice.
	 */
	private static List<WXPayRespListener> mListeners = new ArrayList<>();

	public static boolean registerPayRespListener(WXPayRespListener listener){
		return mListeners.add(listener);
	}
	public static void unRegisterPayRespListener(WXPayRespListener listener){
		mListeners.remove(listener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
		finish();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}



	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String result = "onPayFinish, errCode = " + resp.errCode + ", errStr=" + resp.errStr + "\n\n";
			if (resp.errCode == BaseResp.ErrCode.ERR_OK){
				// Only success, common error and user cancel add a status text; other codes log
				// just the code and the message.
				result += "支付成功。";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM){
				result +="支付失败。可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				result +="用户取消。发生场景：用户不支付了，点击取消，返回APP。";
			}
			Log.i("WXPayEntryActivity",result+"\n\n注意一定不能以客户端返回作为用户支付的结果，应以服务器端的接收的支付通知或查询API返回的结果为准");
			for (WXPayRespListener listener : mListeners) {
				if (listener != null){
					listener.onResp(resp);
				}
			}
		}
	}


    /**
     * Implementers receive the raw response and read errCode themselves.
     */
    public interface WXPayRespListener{
		void onResp(BaseResp resp );
	}
}
