/*
 * Handles the logic-error codes reported by BaseObserver: it first lets the base class react, then
 * shows a confirm dialog, a toast, or opens the login, phone-binding, wallet or real-name screen
 * depending on the code. Every code, including unmatched ones, ends in onError so the subclass can
 * respond. A single CommonDialog is built lazily by showDialog and reused, with its button action
 * replaced each time.
 */
package com.dratelor.doushu.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.event.CloseDialogEvent;
import com.dratelor.doushu.event.SkipRecommendFragment;
import com.dratelor.doushu.ui.activity.AuthActivity;
import com.dratelor.doushu.ui.activity.BindPhoneActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import org.greenrobot.eventbus.EventBus;

public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {
    /**
     * Stays null until showDialog first runs; the click lambdas use it to dismiss the dialog.
     */
    protected CommonDialog commonDialog;

    public NetObserver(Context context, boolean isShow) {
        super(context, isShow);
    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, String msg) {
        // The base handling runs before the switch, so anything it does comes before the reactions
        // below.
        super.onLogicError(appStateCode, msg);
        switch (appStateCode) {
            case APP_DIALOG_ERROR_CODE://dialog提示
                // Showing a dialog needs an Activity; with another context this case only reaches
                // onError.
                if (context instanceof Activity) {
                    showDialog(msg, view -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
            case APP_USER_OFF_LINE_CODE://账号被下线
                // The logout steps sit inside the click listener, so they wait for the user's tap
                // and never run with a non-Activity context.
                if (context instanceof Activity) {
                    showDialog(msg, view -> {
                        MyApplication.getInstance().quitLogin();
                        EventBus.getDefault().post(new SkipRecommendFragment());
                        Intent intent = new Intent(context, LoginActivity.class);
                        // The start goes through MyApplication rather than an Activity, so
                        // NEW_TASK is added.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        // Writes "1002" under "logincode" before appExit, so the next login screen
                        // can tell why the session ended.
                        SPUtils.getInstance().put("logincode", "1002");
                        AppManager.getInstance().appExit();
                        commonDialog.dismiss();
                    });
                }
                break;
            case APP_USER_NEED_LOGIN_CODE://需要登录
                // Acts at once, without a dialog or Activity check, and stores "1003" instead of
                // "1002".
                MyApplication.getInstance().quitLogin();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SPUtils.getInstance().put("logincode", "1003");
                MyApplication.getInstance().startActivity(intent);
                break;
            case APP_NORMAL_ERROR_CODE://常见异常处理
            case APP_USER_MESSAGE_LIMIT_CODE://消息限制
            case APP_USER_FEE_DEDUCTION_ERROR_CODE://扣费失败
                ToastUtils.showShort(msg);
                break;
            case APP_USER_NEED_BIND_PHONE_CODE://需要绑定手机号
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                Intent intent1 = new Intent(context, BindPhoneActivity.class);
                intent1.putExtras(bundle);
                // From an Activity the bind screen joins the current task; other contexts need
                // NEW_TASK to start at all.
                if (!(context instanceof Activity)) {
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent1);
                break;
            case APP_USER_NOT_MONEY_CODE://余额不足
                Intent intent2 = new Intent(context, MyNewWalletActivity.class);
                // NEW_TASK is set regardless of context here, unlike the bind-phone case above.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                break;
            case APP_USER_NEED_REAL_NAME_AUTH_CODE://需要实名认证
                Intent intent3 = new Intent(context, AuthActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
                break;
            default:
                break;
        }
        // The default branch falls through to here too, so onError receives every code after any
        // UI reaction has begun.
        onError(appStateCode.getCode(), msg);
    }

    /**
     * If the dialog is already showing, only its listener changes and the earlier message stays on
     * screen.
     */
    protected void showDialog(String msg, View.OnClickListener listener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(listener);
        commonDialog.setCanceledOnTouchOutside(false);
        // With back and outside touches disabled, the positive button is the only way to close the
        // dialog.
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }
}
