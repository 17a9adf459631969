/*
 * Binds and unbinds this device's push registration to the current user through the application's
 * Umeng push agent. addAlias tags the device "movie" and adds getUserId_2 as an alias of type
 * "user_id". deleteAlias removes that same alias, so it must run while getUserId_2 still returns
 * the id that was added. The callbacks only log results.
 */
package com.dratelor.doushu.push.umeng;

import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.utils.TLog;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class UmengPushUtil {


    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and thread-safely by class initialisation.
     */
    private static class InstanceHolder {
        private static UmengPushUtil instance = new UmengPushUtil();
    }


    public static UmengPushUtil getInstance() {
        return InstanceHolder.instance;
    }

    private UmengPushUtil() {
    }


    public void addAlias() {
        MyApplication.getInstance().mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                TLog.log("umeng_push", "getTagManager " + isSuccess + "\t msg=" + result.msg);
            }
        }, "movie");
        TLog.log("umeng_push", "user_id=" + MyApplication.getInstance().getUserId_2());

        MyApplication.getInstance().mPushAgent.addAlias(MyApplication.getInstance().getUserId_2(), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                TLog.log("umeng_push", "addAlias " + isSuccess + "\t message=" + message);
            }
        });
    }

    public void deleteAlias() {
        MyApplication.getInstance().mPushAgent.deleteAlias(MyApplication.getInstance().getUserId_2(), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                TLog.log("umeng_push", "deleteAlias " + isSuccess + "\t message=" + message);
            }
        });
    }


}
