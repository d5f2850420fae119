/*
 * Downloads an APK through the system DownloadManager, using the URL in the "apkUpdateUrl" extra.
 * When the matching download finishes, it opens the installer. onStartCommand registers a
 * completion receiver and then enqueues the download. The receiver compares each broadcast's ID
 * with downloadId, so it only reacts to this service's download. After the first match it
 * unregisters itself and stops the service. onDestroy removes any receiver still registered.
 */
package com.cylenex.employeemanager.module.sign.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.cylenex.yasinframe.utils.ToastUtils;

public class UpdateService extends Service {
    private String apkUrl;
    private BroadcastReceiver receiver;
    /**
     * -1 means nothing is enqueued yet. It is also the default read from broadcasts that carry no
     * download ID, so those never match.
     */
    private long downloadId = -1L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a START_STICKY restart, Android can call this with a null intent, and without an
        // intent there is no URL to fetch.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        apkUrl = intent.getStringExtra("apkUpdateUrl");

        // Only one receiver is kept. A new start replaces the old receiver and overwrites
        // downloadId, so completion of an earlier download is ignored.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context intent, Intent intent2) {
                long id = intent2.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // DOWNLOAD_COMPLETE is sent for every app's downloads, so anything that isn't this
                // service's ID is dropped.
                if (id == -1L || id != downloadId) {
                    return;
                }
                // The receiver unregisters before doing its work and is set to null. Nulling it
                // stops onDestroy from unregistering it a second time, which would throw
                // IllegalArgumentException.
                unregisterReceiver(receiver);
                receiver = null;

                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // This is null when the download did not produce a file; the service then stops
                // without opening the installer.
                Uri apkUri = downloadManager.getUriForDownloadedFile(id);
                if (apkUri != null) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required to start an activity from a Service context. The read
                    // grant lets the installer open the content URI.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setDataAndType(apkUri,
                            "application/vnd.android.package-archive");
                    startActivity(i);
                }
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        startDownload();
        return START_STICKY;
    }

    @SuppressLint("NewApi")
    private void startDownload() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle("示例应用");
        request.setDescription("新版本下载中");
        request.setMimeType("application/vnd.android.package-archive");

        // allowScanningByMediaScanner and the notification setting only exist from HONEYCOMB on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // The ID returned by enqueue is the one the receiver compares broadcasts against.
        downloadId = downloadManager.enqueue(request);
        ToastUtils.showToast("后台下载中，请稍候...");
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
