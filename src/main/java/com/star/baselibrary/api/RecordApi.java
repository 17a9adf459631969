package com.star.baselibrary.api;

import com.faceunity.entity.ResourceListResponse;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints of the recording and beauty panels.
 */
public interface RecordApi {

    /**
     * 特效/贴纸资源列表
     */
    @FormUrlEncoded
    @POST("/?s=Resources.getList")
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> map);
}
