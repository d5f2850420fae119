/*
 * An empty subclass of the Umeng WeChat callback activity that adds no behavior.
 */
package com.cylenex.employeemanager.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
