/*
 * Gives a concrete observer whose success, error and disposable hooks are empty, so only two
 * groups of logic-error codes have any visible effect: a confirm dialog for the dialog code, or a
 * short toast. Every other code is logged and then handed to the empty onError. The dialog is
 * created lazily and reused across calls.
 */
package com.dratelor.doushu.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dratelor.doushu.event.CloseDialogEvent;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class LoginNetObserver<T extends BaseResponse> extends BaseObserver<T> {
    protected CommonDialog commonDialog;

    public LoginNetObserver(Context context, boolean isShow) {
        super(context, isShow);
    }

    /**
     * Left empty, so a result is dropped unless a subclass overrides this.
     */
    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onError(int code, String errorMsg) {

    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, String msg) {
        // Logs the enum name and its numeric code under the tag "onError" before any handling.
        LogUtils.wTag("onError",appStateCode+"     "+appStateCode.getCode());
        // Offline, need-login and the other codes have no case, so they do nothing here beyond the
        // log.
        switch (appStateCode) {
            case APP_DIALOG_ERROR_CODE://dialog提示
                if (context instanceof Activity) {
                    showDialog(msg, view -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
            case APP_NORMAL_ERROR_CODE://常见异常处理
            case APP_USER_MESSAGE_LIMIT_CODE://消息限制
            case APP_USER_FEE_DEDUCTION_ERROR_CODE://扣费失败
                ToastUtils.showShort(msg);
                break;
        }
        // Calls the empty onError unless a subclass overrides it.
        onError(appStateCode.getCode(), msg);
    }

    @Override
    public void disposable(Disposable disposable) {

    }

    /**
     * The listener is swapped on every call, but show is skipped while the dialog is visible, so
     * the first message stays.
     */
    protected void showDialog(String msg, View.OnClickListener listener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(listener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }
}
