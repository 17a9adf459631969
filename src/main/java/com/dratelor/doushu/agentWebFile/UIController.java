/*
 * Extends AgentWeb's default UI controller, keeping its behaviour and logging each message it
 * shows.
 */
package com.dratelor.doushu.agentWebFile;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.dratelor.doushu.utils.TLog;
import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {

    private Activity mActivity;

    public UIController( Activity activity ) {
        this.mActivity = activity;
    }

    /**
     * 显示提示消息时回调，并打印日志
     */
    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // Logs after the default handling, under the TAG inherited from the base class.
        TLog.log(TAG, "message:" + message);
    }


    @Override
    public void onSelectItemsPrompt(WebView view, String message, String[] items, Handler.Callback callback) {
        // Hands the item-selection prompt to the base class unchanged.
        super.onSelectItemsPrompt(view, message, items, callback);
    }

}
