package com.star.baselibrary.api;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

/**
 * Observer of RecordApiService requests: a normal error shows its message, every code then
 * reaches onError.
 */
public abstract class RecordNetObserver<T extends BaseResponse> extends BaseObserver<T> {

    public RecordNetObserver(Context context, boolean isShow) {
        super(context, isShow);
    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, String msg) {
        super.onLogicError(appStateCode, msg);
        if (appStateCode == AppStateCode.APP_NORMAL_ERROR_CODE && msg != null && msg.length() > 0) {
            ToastUtils.showShort(msg);
        }
        onError(appStateCode.getCode(), msg);
    }
}
