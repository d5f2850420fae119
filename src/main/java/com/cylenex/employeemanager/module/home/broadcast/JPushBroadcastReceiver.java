/*
 * Receives JPush broadcasts and branches on their action. A notification being shown posts
 * EventBus refresh events for the home and work screens. A notification being tapped opens a
 * screen chosen by the "type" field of its JSON extras. Rich-push callbacks and unrecognised
 * actions are written to the log.
 */
package com.cylenex.employeemanager.module.home.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.cylenex.employeemanager.common.x5webview.X5WebViewActivity;
import com.cylenex.employeemanager.module.work.activity.MyWorkListActivity;
import com.cylenex.employeemanager.newVersion.work.activity.RepairDetailActivity;
import com.cylenex.yasinframe.json.JsonUtils;
import com.cylenex.yasinframe.mvpframe.Logger;
import com.cylenex.yasinframe.mvpframe.data.entity.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            //刷新首页UI、我的工作
            EventBus.getDefault().post(new MessageEvent(null, "HomeFragment"));
            // Each work screen type is posted as its own key, so a subscriber must match the exact
            // string, for example "WorkFragment_Type" + 2 gives "WorkFragment_Type2".
            EventBus.getDefault().post(new MessageEvent(null, "WorkFragment_Type" + 1));
            EventBus.getDefault().post(new MessageEvent(null, "WorkFragment_Type" + 2));
            EventBus.getDefault().post(new MessageEvent(null, "WorkFragment_Type" + 3));
            // The generic "refresh" key is posted last, after the screen-specific keys.
            EventBus.getDefault().post(new MessageEvent(null, "refresh"));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The extras string is parsed as JSON into a map. String.valueOf turns a missing key
            // into the text "null", so a notice without "type" falls to the default branch and
            // opens nothing.
            Map extras = JsonUtils.jsonToMap(bundle.getString(JPushInterface.EXTRA_EXTRA));

            String type = String.valueOf(extras.get("type"));

            String isMine;
            switch (type) {
                case "0":
                    String newsOrNotice = "";
                    // Type 0 opens the URL in the web view. The title comes from a substring of
                    // the URL and stays empty when neither marker matches.
                    String urlNews = String.valueOf(extras.get("url"));
                    if (urlNews.contains("noticeinfo")) {//新闻公告
                        newsOrNotice = "新闻公告";
                    } else if (urlNews.contains("newsdetail")) {//知识库
                        newsOrNotice = "知识库";
                    }
                    Intent intent1 = new Intent(context, X5WebViewActivity.class);
                    intent1.putExtra("webUrl", urlNews);
                    intent1.putExtra("title", newsOrNotice);
                    // NEW_TASK is required because the receiver's context is not an activity.
                    // CLEAR_TOP reuses an existing instance of the target in the task instead of
                    // stacking another.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                // Type 1 is recognised but opens nothing.
                case "1":
                    break;
                case "2":
                    // Type 2 opens the repair detail for the work order code in "dno", marked as
                    // coming from a message, with an empty jpushId.
                    String dno = String.valueOf(extras.get("dno"));
                    isMine = "";
                    context.startActivity(new Intent(context, RepairDetailActivity.class)
                            .putExtra("intentWorkorderCode", dno)
                            .putExtra("comeFrom", "message")
                            .putExtra("jpushId", isMine)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "3":
                    // Type 3 opens the work list and passes isMine through as text; a missing key
                    // arrives as "null".
                    isMine = String.valueOf(extras.get("isMine"));
                    context.startActivity(new Intent(context, MyWorkListActivity.class)
                            .putExtra("isMine", isMine)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                default:
                    break;
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else {
            Logger.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void handleMessage(Context context, Bundle bundle) {

    }

}
