package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Answer of bottleChat: only code and msg are read.
 */
public class BottleChatInfo extends BaseResponse<Object> {
}
