/*
 * Stand-in for Umeng share's weixin.view.WXCallbackActivity (com.umeng.socialize share SDK, not served).
 * Written from its use in this app (the app's wxapi.WXEntryActivity extends it): the screen WeChat opens
 * to return a share's answer. No WeChat share is made through an SDK here, so there is no answer to
 * pass on: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
