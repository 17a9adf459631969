package com.star.baselibrary.api;

import com.faceunity.entity.ResourceListResponse;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.List;
import java.util.Map;

/**
 * Requests of the recording and beauty panels, built like AppApiService's.
 */
public class RecordApiService extends BaseApiService {
    private final RecordApi api;

    private static class RecordApiServiceHolder {
        private static final RecordApiService INSTANCE = new RecordApiService();
    }

    public static RecordApiService getInstance() {
        return RecordApiServiceHolder.INSTANCE;
    }

    private RecordApiService() {
        api = RetrofitFactory.getInstance().create(RecordApi.class);
    }

    //特效/贴纸资源列表
    public void resourcesgetList(Map<String, Object> params, RecordNetObserver<BaseResponse<List<ResourceListResponse>>> observer) {
        api.resourcesgetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
}
