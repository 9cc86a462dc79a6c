/* Stand-in for maning's InstallUtils (MNUpdateAPK) library (not served by any registry): only the members this app
   calls, written from its callers. */
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK and hands it to the package installer.
 * <p>
 * startDownload() fetches the URL with OkHttp on a background thread into "update.apk" in the app's external cache
 * folder (the internal cache folder when there is none). On the main thread the callback gets onStart(), then
 * onLoading(total, current) whenever the whole percentage grows (only when the server sends a length), then
 * onComplete(path) or onFail(e); an HTTP status other than 2xx is a failure. cancleDownload() stops the running
 * download, which then reports cancle() instead of onFail.
 * <p>
 * installAPK opens the file through the FileProvider with authority "&lt;package&gt;.fileprovider".
 */
public class InstallUtils {

    private static final String APK_NAME = "update.apk";

    private static volatile InstallUtils current;

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String mApkUrl;
    private DownloadCallBack mCallBack;
    private volatile Call mCall;
    private volatile boolean mCancelled;

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private InstallUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void startDownload() {
        current = this;
        mCallBack.onStart();
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        File file = new File(dir, APK_NAME);
        mCall = new OkHttpClient().newCall(new Request.Builder().url(mApkUrl).build());
        new Thread(() -> download(file)).start();
    }

    /** Stops the download that is running, if any; its callback then gets cancle(). */
    public static void cancleDownload() {
        InstallUtils running = current;
        current = null;
        if (running != null) {
            running.mCancelled = true;
            running.mCall.cancel();
        }
    }

    private void download(File file) {
        try (Response response = mCall.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long done = 0;
            long lastPercent = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0 && done * 100 / total > lastPercent) {
                        lastPercent = done * 100 / total;
                        final long loaded = done;
                        mainHandler.post(() -> mCallBack.onLoading(total, loaded));
                    }
                }
            }
            if (current == this) {
                current = null;
            }
            mainHandler.post(() -> mCallBack.onComplete(file.getAbsolutePath()));
        } catch (Exception e) {
            file.delete();
            if (current == this) {
                current = null;
            }
            if (mCancelled) {
                mainHandler.post(() -> mCallBack.cancle());
            } else {
                mainHandler.post(() -> mCallBack.onFail(e));
            }
        }
    }

    /** Granted below Android 8; from Android 8 on, whether the app may request package installs. */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls()) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /**
     * From Android 8 on, opens the system screen where the user allows this app to install packages; when the
     * activity is resumed again the callback learns whether that was allowed. Below Android 8 it is granted at once.
     */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    checkInstallPermission(activity, callBack);
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /** Starts the package installer on the APK at path; onSuccess once it is started, onFail if that throws. */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
