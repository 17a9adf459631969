/*
 * Moves downstream delivery of a request's results to the Android main thread. It also adds a hook
 * that runs after the stream completes or errors, and that hook logs only when mIsShowLoading is
 * true.
 */
package com.dratelor.common.rx.transformer;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class NetRequestAfterTransformer<T> implements ObservableTransformer<T, T> {

    private boolean mIsShowLoading;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mIsShowLoading) {
                            LogUtils.w("请求结束");
                        }
                    }
                });
    }
}
