/*
 * Network observer for a close-room request. Its subscription goes into the activity's composite
 * disposable. On success or on failure it stops video playback and shows the live-end dialog for
 * the current room as the anchor.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Context;

import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.bean.CloseRoomBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

class StartLiveActivity$21 extends NetObserver<BaseResponse<List<CloseRoomBean>>> {
    final StartLiveActivity activity;

    StartLiveActivity$21(StartLiveActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    public void disposable(Disposable disposable) {
        activity.addCompositeDisposable(disposable);
    }

    @Override
    public void onSuccess(BaseResponse<List<CloseRoomBean>> listBaseResponse) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }

    /**
     * Errors take the same path as success, so the broadcast still ends on screen when the request
     * fails.
     */
    @Override
    public void onError(int code, String error) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }
}
