package com.dratelor.doushu.entity.response;

import com.dratelor.doushu.entity.response.bean.RoomPresetBackgroundDetailBean;
import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Preset backgrounds of a voice room (getRoomPresetBackground).
 */
public class RoomPresetBackgroundInfo extends BaseResponse<List<RoomPresetBackgroundDetailBean>> {
}
