package com.star.baselibrary.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.enumerate.AppStateCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Observer of one request. Code 0 goes to onSuccess; any other server code goes to onLogicError
 * as an AppStateCode (subclasses react to it and call onError); a failed request goes to onError
 * with code -1. With isShow a waiting dialog shows until the request ends. T is a BaseResponse;
 * it is left unbounded so that raw subclasses can implement onSuccess(Object).
 */
public abstract class BaseObserver<T> implements Observer<T> {
    protected Context context;
    private boolean isShow;
    private ProgressDialog mProgressDialog;

    public BaseObserver(Context context, boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable(d);
        if (isShow && context instanceof Activity && !((Activity) context).isFinishing()) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        dismissProgress();
        if (t == null) {
            onError(-1, "数据解析错误");
            return;
        }
        if (!(t instanceof BaseResponse)) {
            onSuccess(t);
            return;
        }
        BaseResponse response = (BaseResponse) t;
        if (response.getCode() == AppStateCode.APP_SUCCESS_CODE.getCode()) {
            onSuccess(t);
        } else {
            onLogicError(AppStateCode.getAppStateCode(response.getCode()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        Log.w("BaseObserver", "request failed", e);
        String errorMsg = "未知错误";
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            errorMsg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (e instanceof HttpException) {
            errorMsg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";
        }
        onError(-1, errorMsg);
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    /**
     * A server code other than success; subclasses show dialogs or screens for it and pass it on
     * to onError.
     */
    protected void onLogicError(AppStateCode appStateCode, String msg) {
        Log.w("BaseObserver", appStateCode + "(" + appStateCode.getCode() + "): " + msg);
    }

    private void dismissProgress() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            mProgressDialog = null;
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onError(int code, String msg);

    public abstract void disposable(Disposable disposable);
}
