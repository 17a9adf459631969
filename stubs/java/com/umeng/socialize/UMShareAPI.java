// Stand-in for Umeng Share's UMShareAPI (not served): third-party sign-in answers as the real SDK
// does on a phone without the platform's app: deleting an authorization completes, asking for the
// platform's user info fails with error 2008 ("没有安装应用"). Callbacks run on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The SDK's error for a platform whose app is not installed. */
    public static final String NOT_INSTALL = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
                }
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALL));
                }
            }
        });
    }

    /** No platform screen was opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
