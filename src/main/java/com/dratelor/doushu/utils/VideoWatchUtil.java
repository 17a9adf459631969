package com.dratelor.doushu.utils;

import com.blankj.utilcode.util.Utils;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.VideoWatch;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports watch records (Behavior.watch, field "data": the records as a JSON array).
 */
public class VideoWatchUtil {
    private static VideoWatchUtil instance;

    public static synchronized VideoWatchUtil getInstance() {
        if (instance == null) {
            instance = new VideoWatchUtil();
        }
        return instance;
    }

    public void watch(List<VideoWatch> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("data", GsonUtils.getInsatance().beanToJson(list));
        AppApiService.getInstance().watch(params, new NetObserver<BaseResponse>(Utils.getApp(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                TLog.log("watch", "reported " + list.size() + " records");
            }

            @Override
            public void onError(int code, String msg) {
                TLog.error("watch", "report failed: " + msg);
            }
        });
    }
}
