// Stand-in for AllenVersionChecker's DownloadBuilder (not served): executeMission shows the dialog
// the CustomVersionDialogListener builds; its commit button downloads the UIData's apk URL with
// OkHttp (with a progress dialog, and a retry dialog on failure when asked) and then installs it;
// its cancel button closes it, calling the ForceUpdateListener if one is set.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private final UIData mUIData;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mForceRedownload;
    private boolean mShowDownloadingDialog = true;
    private boolean mShowDownloadFailDialog = true;
    private boolean mShowNotification = true;
    private boolean mSilentDownload;
    private CustomVersionDialogListener mCustomVersionDialogListener;
    private ForceUpdateListener mForceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        mUIData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        mForceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        mShowDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        mShowDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        mShowNotification = showNotification;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        mSilentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        mCustomVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        mForceUpdateListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        if (mCustomVersionDialogListener == null) {
            download(context);
            return;
        }
        final Dialog dialog = mCustomVersionDialogListener.getCustomVersionDialog(context, mUIData);
        View commit = findButton(dialog, context, "versionchecklib_version_dialog_commit");
        View cancel = findButton(dialog, context, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mForceUpdateListener != null) {
                        mForceUpdateListener.onShouldForceUpdate();
                    }
                }
            });
        }
        dialog.show();
    }

    private static View findButton(Dialog dialog, Context context, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(final Context context) {
        final String url = mUIData.getDownloadUrl();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        final File apk = new File(new File(dir, "versionchecklib"), name.endsWith(".apk") ? name : "update.apk");
        if (!mForceRedownload && apk.isFile() && apk.length() > 0) {
            install(context, apk);
            return;
        }
        final ProgressDialog progressDialog;
        if (mShowDownloadingDialog) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("正在下载");
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, progressDialog);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            install(context, apk);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            onFailed(context);
                        }
                    });
                }
            }
        }).start();
    }

    private void fetch(String url, File apk, final ProgressDialog progressDialog) throws IOException {
        File dir = apk.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressDialog != null && total > 0) {
                        final int percent = (int) (done * 100 / total);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void onFailed(final Context context) {
        if (!mShowDownloadFailDialog) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("下载失败，是否重试？")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mForceUpdateListener != null) {
                            mForceUpdateListener.onShouldForceUpdate();
                        }
                    }
                })
                .show();
    }

    private static void install(Context context, File apk) {
        try {
            AppUtils.installApp(apk);
        } catch (RuntimeException e) {
            Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
        }
    }
}
