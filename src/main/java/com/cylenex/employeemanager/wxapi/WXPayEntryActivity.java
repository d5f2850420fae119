/*
 * Receives WeChat SDK callbacks. On creation and on each new intent, the intent is handed to the
 * API, which calls back onReq or onResp. A payment response is rebroadcast with its error code and
 * text under a fixed action, and the activity then finishes. Any other response type shows a
 * payment-failed toast, and the activity stays open.
 */
package com.cylenex.employeemanager.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylenex.yasinframe.config.AppConfig;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.utils.ToastUtils;

 public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API is built and registered with the same configured app id before any intent is
        // handled.
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        // 将该app注册到微信
        api.registerApp(AppConfig.wxAppId);
        // At creation, a failure while handling the launch intent is only printed; onNewIntent has
        // no such guard.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.e("onReq  ==== " + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.e("onResp,  = " + resp.errCode + "----" + resp.errStr);
        // Only payment responses are forwarded; the receiver reads "state" and "errStr" to learn
        // the outcome.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.putExtra("state", resp.errCode);
            intent.putExtra("errStr", resp.errStr);
            intent.setAction("com.cylenex.proprietor.wetchatpay");
            sendBroadcast(intent);
            finish();
            return;
        }
        // Reached only by non-payment response types; the activity is not finished on this path.
        ToastUtils.showToast("微信支付失败");

    }

}
