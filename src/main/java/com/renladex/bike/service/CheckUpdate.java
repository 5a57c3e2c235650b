/*
 * Downloads an update apk to a fixed file in the download cache directory, reports progress over
 * EventBus and opens the system installer when done. showLoadingDialog starts the service with a
 * Version; onHandleIntent passes it to downFile, which streams the file on its own thread and
 * waits for it. Every download ends through downFinished, which clears the shared isLoading flag
 * and, on success, calls update on the main thread. An OnCancelVersionUpdateEvent interrupts the
 * download and deletes the file.
 */
package com.renladex.bike.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.bike.MainApplication;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.DownloadApkFailedEvent;
import com.renladex.bike.event.OnCancelVersionUpdateEvent;
import com.renladex.bike.event.ProgressEvent;
import com.renladex.bike.ui.version.CheckVersion;
import com.renladex.bike.util.DiskCacheUtil;
import com.edog.ELibrary;
import com.bratarel.loginlib.util.DebugLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class CheckUpdate extends IntentService {
    /**
     * Main-looper handler, so downFinished starts the installer from the main thread whichever
     * thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String APP_NAME = "gonbike.apk";
    private static final String INTENT_KEY_NEW_VERSION_INFO = "new_version_info";
    private static ImageView header;
    private static TextView product_manager;
    /**
     * Static, so all instances share it: it is set when a download starts and cleared by
     * downFinished, and while it is set showLoadingDialog starts nothing.
     */
    private static AtomicBoolean isLoading = new AtomicBoolean(false);
    private Thread downloadThread;

    public CheckUpdate() {
        super("CheckUpdate");
    }

    public interface updateCheckResult {
        void isCheck(int updateStatus);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The check keeps the same instance from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                // An "exit" request only clears isLoading; with success false the delayed runnable
                // installs nothing.
                if (intent.getBooleanExtra("exit", false)) {
                    downFinished(false, 3000);
                    return;
                }
            } catch (Exception e) {

            }

            // A "checkNow" intent does nothing here; only a Version with a non-empty url starts a
            // download.
            if (!intent.getBooleanExtra("checkNow", false)) {
                VersionResponse.Version versionInfo = intent.getParcelableExtra(INTENT_KEY_NEW_VERSION_INFO);
                if (versionInfo != null && !TextUtils.isEmpty(versionInfo.url)) {
                    downFile(versionInfo);
                }

            }
        }
    }

    public void onEvent(OnCancelVersionUpdateEvent event) {
        // Acts only on a running download; downFinished clears isLoading here because the
        // interrupted thread skips its own failure path.
        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.interrupt();
            downFinished(false, 0);
        }
        Thread cleanThread=new Thread(){
            static {
                ELibrary.getLibrary().i1("MjUw");
            }

            public void run(){
                new File(DiskCacheUtil.getDownloadUpdateApk(MainApplication.getApplication()), APP_NAME).delete();
            }
        };
        // run() is called directly, so the file is deleted on the event's thread before onEvent
        // returns; the download thread also deletes it when it stops.
        cleanThread.run();
    }

    /**
     * Each call replaces downloadThread, so onEvent can only interrupt the most recent download.
     * The service waits for the download, so that it stays registered for a cancel until then.
     */
    private void downFile(final VersionResponse.Version version) {
        isLoading.set(true);
        downloadThread = new Thread() {
            static {
                ELibrary.getLibrary().i1("MjUx");
            }

            /**
             * Streams the apk, posting the percentage done each time it grows; a cancel interrupts
             * it and leaves no file.
             */
            public void run() {
                File file = new File(DiskCacheUtil.getDownloadUpdateApk(MainApplication.getApplication()), APP_NAME);
                HttpURLConnection connection = null;
                try {
                    // Any status other than 200 becomes an IOException and takes the failure path.
                    connection = (HttpURLConnection) new URL(version.url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // This is -1 when the server sends no length; percent then stays 0 and only
                    // one running event is posted.
                    long total = connection.getContentLength();
                    long done = 0;
                    int percent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            // Checked once per chunk; InterruptedIOException is an IOException, so
                            // it reaches the catch below.
                            if (isInterrupted()) {
                                throw new InterruptedIOException();
                            }
                            out.write(buffer, 0, read);
                            done += read;
                            // Long arithmetic keeps done*100 from overflowing; for a 200000-byte
                            // apk the first 8192-byte chunk gives 819200/200000 = 4, and since
                            // percent starts at -1 the first value always posts.
                            int now = total > 0 ? (int) (done * 100 / total) : 0;
                            if (now != percent) {
                                percent = now;
                                EventBus.getDefault().post(new ProgressEvent(DownloadManager.STATUS_RUNNING, percent));
                            }
                        }
                    }
                    // Posted after the streams close, so the file is complete before the installer
                    // opens it.
                    EventBus.getDefault().post(new ProgressEvent(DownloadManager.STATUS_SUCCESSFUL, 100));
                    downFinished(true, 0);
                } catch (IOException e) {
                    DebugLog.e("download apk: " + e);
                    file.delete();
                    // After a cancel, onEvent has already called downFinished, so no failure event
                    // is sent.
                    if (!isInterrupted()) {
                        EventBus.getDefault().post(new DownloadApkFailedEvent());
                        downFinished(false, 0);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
        downloadThread.start();
        try {
            // Blocks the IntentService worker until the download ends; if that wait is
            // interrupted, the download is interrupted too.
            downloadThread.join();
        } catch (InterruptedException e) {
            downloadThread.interrupt();
        }
    }

    /**
     * Clears isLoading at once and, only when success is true, opens the installer on the main
     * thread after time ms.
     */
    private void downFinished(final boolean success, int time) {
        isLoading.set(false);
        mHandler.postDelayed(new Runnable() {
            static {
                ELibrary.getLibrary().i1("MjUy");
            }

            @Override
            public void run() {
                if (success) {
                    update(MainApplication.getApplication());
                }
            }
        }, time);
    }

    /**
     * Reads the versionName of the apk already on disk and compares it with code via
     * CheckVersion.versionCodeEquals; gives false when getPackageArchiveInfo returns null for a
     * missing or unreadable file.
     */
    public static boolean isApkAlreadyLoaded(String code, Context context) {

        String dir = DiskCacheUtil.getDownloadUpdateApk(MainApplication.getApplication());
        File file = new File(dir, APP_NAME);

        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES);
        boolean isPass = false;
        if (info != null) {
            String version = info.versionName;
            isPass = CheckVersion.versionCodeEquals(code, version);
        }
        return isPass;
    }

    public static void update(Context context) {
        String dir = DiskCacheUtil.getDownloadUpdateApk(MainApplication.getApplication());
        File file = new File(dir, APP_NAME);
        if (!file.exists()) {
            DebugLog.w("文件不存在.");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: uri may not leave the app; the installer reads it through the provider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the provider uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static String sDownloadUrl;
    public static final int STATUS_LATEST = 0; // 已经是最新版本
    public static final int STATUS_NEED = 1; // 需要下载更新
    public static final int STATUS_MANDERY = 2; // 必须强制更新
    public static int sCurrentStatus = STATUS_LATEST;

    public static void showLoadingDialog(Context context, final VersionResponse.Version version) {
        // Skips the request while a download is running; otherwise hands the Version to the
        // service, where onHandleIntent downloads it.
        if (isLoading.get()) {
            DebugLog.d("already loading, please wait...");
            return;
        }

        Intent intent = new Intent(context, CheckUpdate.class);
        intent.putExtra(INTENT_KEY_NEW_VERSION_INFO, version);
        context.startService(intent);
    }


}
