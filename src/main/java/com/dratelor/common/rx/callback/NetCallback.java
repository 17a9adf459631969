/*
 * Receives a request's Disposable first, then either the successful response or an error code and
 * message.
 */
package com.dratelor.common.rx.callback;

import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

public interface NetCallback<T extends BaseResponse> {
    void disposable(Disposable disposable);

    void onSuccess(T t);

    void onError(int code, String errorMsg);
}
