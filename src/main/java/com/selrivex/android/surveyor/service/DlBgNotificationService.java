/*
 * Downloads one of three APKs, chosen by the intent's package key, to a fixed local path on the
 * IntentService worker thread while showing progress in notification 0. onHandleIntent puts the
 * remote path and the save path into fields, refuses unknown keys or any download while the static
 * running flag is set, creates the low-importance channel and the first notification, then hands
 * off to initRetrofit. initRetrofit runs the request synchronously and passes the body to
 * downloadApk, which streams it to disk and updates the notification. Finished and failed attempts
 * go through onDownloadComplete, which broadcasts the result locally and removes the notification;
 * onDestroy clears the flag.
 */
package com.selrivex.android.surveyor.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.http.DlExtraApi;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class DlBgNotificationService extends IntentService {
    public final static String DOWNLOAD_TASK_KEY = "download_task_key";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    private String downloadFileUrl;
    private String savedFilePath;

    /**
     * Static, so it is shared by all instances; it is set before a download starts and cleared
     * only in onDestroy.
     */
    public static Boolean isIntentServiceRunning = false;

    public DlBgNotificationService() {
        super("DlBgNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) return;
        String dlPackageName = intent.getExtras().getString(DOWNLOAD_TASK_KEY, "");
        // A missing key yields the empty default, which matches no case and returns before any
        // notification is posted.
        switch (dlPackageName) {
            case Constant.PKG_NAME_SURVEYOR:
                // The device's primary ABI selects the build; for example "arm64-v8a" gives
                // apk/surveyor/surveyor-arm64-v8a-release-latest.apk.
                downloadFileUrl = String.format("apk/surveyor/surveyor-%1$s-release-latest.apk", Build.SUPPORTED_ABIS[0]);
                savedFilePath = Constant.SURVEYOR_SAVED_PATH;
                break;
            case Constant.PKG_NAME_BLUEBOTTLE:
                downloadFileUrl = "apk/welvavex/com.welvavex.bluebottle.apk";
                savedFilePath = Constant.BLUEBOTTLE_SAVED_PATH;
                break;
            case Constant.PKG_NAME_TMM:
                downloadFileUrl = "apk/welvavex/com.welvavex.trimblemobilemanager.apk";
                savedFilePath = Constant.TMM_SAVED_PATH;
                break;
            default:
                Timber.w("Illegal dl package name, interrupt download");
                return;
        }

        // IntentService calls onDestroy only after its queue is empty, so an intent queued behind
        // a running download still sees the flag set and is dropped here.
        if (isIntentServiceRunning) { // Interrupt next intent
            Timber.d("IntentService is running, interrupt download");
            return;
        }

        isIntentServiceRunning = true;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.channel_name_download_progress);
            // The channel id "id" must match the id passed to the builder below, or the
            // notification has no channel on Android O and later.
            NotificationChannel notificationChannel = new NotificationChannel("id", channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("no sound");
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Takes the text after the last '/'; with no '/' lastIndexOf returns -1, so +1 gives 0 and
        // the whole path is used.
        String fileName = savedFilePath.substring(savedFilePath.lastIndexOf('/') + 1);

        notificationBuilder = new NotificationCompat.Builder(this, "id")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(fileName)
                .setContentText("Download Apk")
                .setDefaults(0)
                .setAutoCancel(true);

        // Id 0 is shared with updateNotification, onDownloadComplete and onTaskRemoved, so all of
        // them update or remove this same notification.
        notificationManager.notify(0, notificationBuilder.build());

        initRetrofit();
    }

    private void initRetrofit() {
        // downloadFileUrl is a relative path, so Retrofit resolves it against this base URL, which
        // must end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("surveyor.api.base", "https://files.example/"))
                .build();

        Call<ResponseBody> call = retrofit.create(DlExtraApi.class).downloadFileByUrl(downloadFileUrl);
        try {
            // execute blocks, which is acceptable here because onHandleIntent runs on the
            // IntentService worker thread.
            Response<ResponseBody> response = call.execute();
            if (response.body() != null) {
                downloadApk(response.body());
            } else {
                onDownloadComplete(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onDownloadComplete(false);
            final String message = e.getMessage();
            // Toasts have to be shown on the main thread
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
        }
    }

    private void downloadApk(ResponseBody body) throws IOException {
        int count;
        byte[] data = new byte[1024 * 4];
        // contentLength is -1 when the size is unknown; the fileSize > 0 check below then skips
        // the progress updates while bytes are still written.
        long fileSize = body.contentLength();
        try (InputStream inputStream = new BufferedInputStream(body.byteStream(), 1024 * 8);
             OutputStream outputStream = new FileOutputStream(savedFilePath)) {
        long total = 0;
        boolean downloadComplete = false;
        String downloadProgressFormat = getString(R.string.notification_download_percent);
        while ((count = inputStream.read(data)) != -1) {
            total += count;
            if (fileSize > 0) {
                // Multiplying before dividing keeps the fraction; for example 2048 of 8192 bytes
                // gives 25.0, shown as 25.
                double progressDouble = (double) total * 100 / fileSize;
                updateNotification(downloadProgressFormat, (int) progressDouble);
            }
            outputStream.write(data, 0, count);
            // Becomes true only after at least one chunk is written, so an empty body is reported
            // as a failed download.
            downloadComplete = true;
        }
        // An IOException from read or write skips this call and propagates to initRetrofit, whose
        // catch reports the failure instead.
        onDownloadComplete(downloadComplete);
        outputStream.flush();
        outputStream.close();
        inputStream.close();
        }
    }

    /**
     * The maximum of 100 matches the percentage computed in downloadApk, and the format string
     * receives the same value.
     */
    private void updateNotification(String downloadProgressFormat, int currentProgress) {
        notificationBuilder.setProgress(100, currentProgress, false);
        notificationBuilder.setContentText(String.format(downloadProgressFormat, currentProgress));
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void onDownloadComplete(boolean downloadComplete) {
        sendProgressUpdate(downloadComplete);
        notificationManager.cancel(0);
    }

    private void sendProgressUpdate(boolean downloadComplete) {
        // The action is the save path, so a receiver listens for a download by registering for
        // that path and reads the "downloadComplete" extra.
        Intent intent = new Intent(savedFilePath);
        intent.putExtra("downloadComplete", downloadComplete);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the progress notification when the app's task is removed, since the download
        // thread may still be updating it.
        notificationManager.cancel(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (DlBgNotificationService.class) {
            isIntentServiceRunning = false;
        }
    }
}
