// Stand-in for Umeng Share's ShareAction (not served): sharing answers as the real SDK does on a
// phone without the platform's app (onStart, then onError with error 2008, "没有安装应用"); with the
// app installed (WeChat: com.tencent.mm, QQ: com.tencent.mobileqq) the share goes out (onResult).
// open() shows the share board (the display list) and shares to the platform picked.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final boolean installed = installed(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStart(platform);
                    if (installed) {
                        mListener.onResult(platform);
                    } else {
                        mListener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALL));
                    }
                }
            }
        });
    }

    private boolean installed(SHARE_MEDIA platform) {
        String app = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            mActivity.getPackageManager().getPackageInfo(app, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void open() {
        if (mDisplayList == null || mDisplayList.length == 0) {
            return;
        }
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPlatform = mDisplayList[which];
                        share();
                    }
                })
                .show();
    }
}
