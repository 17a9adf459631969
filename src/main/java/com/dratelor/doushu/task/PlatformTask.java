package com.dratelor.doushu.task;

import com.star.baselibrary.launcher.Task;
import com.star.baselibrary.util.AppConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

/**
 * Registers the app with the share and third-party sign-in platforms.
 */
public class PlatformTask extends Task {

    @Override
    public void run() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, AppConfig.WXAPPID, true);
        wxapi.registerApp(AppConfig.WXAPPID);
        UMShareAPI.get(mContext);
    }
}
