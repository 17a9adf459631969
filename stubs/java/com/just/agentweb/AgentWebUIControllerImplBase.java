// Stand-in for AgentWeb's AgentWebUIControllerImplBase (not served): the prompts AgentWeb shows
// for a page - a message (toast) and a choice among items (a list dialog that hands the chosen
// index to the callback as Message.what).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    public static final String TAG = AgentWebUIControllerImplBase.class.getSimpleName();

    private Activity mActivity;

    void bindActivity(Activity activity) {
        mActivity = activity;
    }

    public void onShowMessage(String message, String from) {
        if (mActivity != null && message != null && !message.isEmpty()) {
            Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSelectItemsPrompt(WebView view, String url, String[] ways, final Handler.Callback callback) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(ways, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            Message message = Message.obtain();
                            message.what = which;
                            callback.handleMessage(message);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            Message message = Message.obtain();
                            message.what = -1;
                            callback.handleMessage(message);
                        }
                    }
                })
                .show();
    }
}
