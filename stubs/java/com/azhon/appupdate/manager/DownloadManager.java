// Stand-in for the update library's manager (com.azhon.appupdate.manager.DownloadManager): when the apk's
// version code is above the installed one, an AlertDialog offers the update; its button downloads the apk
// into the files dir and, with jumpInstallPage, opens the install page. Icon, toast, log, notification and
// button colour settings are accepted and ignored.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

public class DownloadManager {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkUrl, apkName, versionName, apkSize, description;
    private int versionCode;
    private boolean jumpInstallPage, forced;
    private OnDownloadListener downloadListener;
    private OnButtonClickListener buttonListener;
    private AlertDialog dialog;

    private DownloadManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the update dialog when the apk is newer than the installed app; returns whether it did.
     */
    @SuppressWarnings("deprecation")
    public boolean download() throws PackageManager.NameNotFoundException {
        if (versionCode <= activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
            return false;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage("新版本大小：" + apkSize + "\n\n" + description)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (!forced) {
            b.setNegativeButton("取消", (d, w) -> click(1));
        }
        dialog = b.show();
        // 强制更新时点击后对话框不关闭
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            click(0);
            v.setEnabled(false);
            if (!forced) {
                dialog.dismiss();
            }
            // The apk is fetched on a plain thread started from the dialog button, unlike the
            // library, which runs its download in its own service.
            new Thread(this::fetch).start();
        });
        return true;
    }

    private void click(int id) {
        if (buttonListener != null) {
            buttonListener.onButtonClick(id);
        }
    }

    private void report(Consumer<OnDownloadListener> call) {
        if (downloadListener != null) {
            handler.post(() -> call.accept(downloadListener));
        }
    }

    private void fetch() {
        report(OnDownloadListener::start);
        File file = new File(activity.getFilesDir(), apkName);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            int max = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n, done = 0;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int progress = done;
                    report(l -> l.downloading(max, progress));
                }
            } finally {
                conn.disconnect();
            }
            report(l -> l.done(file));
            if (jumpInstallPage) {
                handler.post(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            }
        } catch (Exception e) {
            report(l -> l.error(e));
            // 失败后可重试
            handler.post(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true));
        }
    }

    public static class Builder {
        private final DownloadManager m;

        public Builder(Activity activity) {
            m = new DownloadManager(activity);
        }

        public Builder apkUrl(String apkUrl) {
            m.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            m.apkName = apkName;
            return this;
        }

        public Builder apkVersionCode(int versionCode) {
            m.versionCode = versionCode;
            return this;
        }

        public Builder apkVersionName(String versionName) {
            m.versionName = versionName;
            return this;
        }

        public Builder apkSize(String apkSize) {
            m.apkSize = apkSize;
            return this;
        }

        public Builder apkDescription(String description) {
            m.description = description;
            return this;
        }

        public Builder jumpInstallPage(boolean jumpInstallPage) {
            m.jumpInstallPage = jumpInstallPage;
            return this;
        }

        public Builder forcedUpgrade(boolean forced) {
            m.forced = forced;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            m.downloadListener = listener;
            return this;
        }

        public Builder onButtonClickListener(OnButtonClickListener listener) {
            m.buttonListener = listener;
            return this;
        }

        public Builder smallIcon(int icon) {
            return this;
        }

        public Builder showNewerToast(boolean show) {
            return this;
        }

        public Builder enableLog(boolean enable) {
            return this;
        }

        public Builder showBgdToast(boolean show) {
            return this;
        }

        public Builder dialogButtonTextColor(int color) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public DownloadManager build() {
            return m;
        }
    }
}
