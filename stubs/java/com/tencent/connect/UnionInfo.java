// Stand-in for the QQ connect SDK's UnionInfo (not served): the union id request; the QQ open
// platform cannot be reached from here, so it fails as the SDK does on a network error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    private final QQToken mToken;

    public UnionInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUnionId(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(Constants.ERROR_IO, "网络连接异常", "the QQ open platform is not reachable"));
            }
        });
    }
}
