/*
 * Turns an RxJava Observer into a NetCallback, so callers see only a success or a coded error. The
 * Disposable from onSubscribe goes straight to the callback, which lets the caller cancel the
 * request. Each emitted response is serialized back to JSON, logged, and passed to a shared
 * success check together with the Activity. The check's result decides whether the response goes
 * to onSuccess or onError. Transport and parsing failures arrive in onError and become a readable
 * message.
 */
package com.dratelor.common.rx.callback;

import android.app.Activity;
import android.net.ParseException;

import com.dratelor.doushu.utils.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class NetObserver<T extends BaseResponse> implements Observer<T> {

    private NetCallback<T> mNetCallback;

    private Activity mActivity;

    public NetObserver(Activity activity, NetCallback<T> netCallback) {
        mNetCallback = netCallback;
        mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mNetCallback.disposable(d);
    }

    @Override
    public void onNext(T t) {
        // The response is serialized again because the success check works on a JSON string, not
        // on the object.
        String jsonString = GsonUtils.getInsatance().beanToJson(t);
        LogUtils.w("返回数据==", jsonString);
        //判断返回的是否有错误
        if (GsonUtils.getInsatance().checkIsObjSuccess(jsonString, mActivity)) {
            mNetCallback.onSuccess(t);
        } else {
            // A response that fails the check is reported with the code and message carried in its
            // own body.
            mNetCallback.onError(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = "未知错误";
        // Exceptions carry no server code, so -1 is passed for every exception type, including
        // HTTP errors.
        int errorCode = -1;
        if (e instanceof UnknownHostException) {
            errorMsg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorMsg = convertStatusCode(httpException);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {
            errorMsg = "数据解析错误";
        }
        mNetCallback.onError(errorCode, errorMsg);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Only statuses 500, 404, 403 and 307 have fixed text. Any other status, e.g. 502, falls back
     * to the status message from HttpException.message().
     */
    private String convertStatusCode(HttpException httpException) {
        String msg = "未知错误";
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
