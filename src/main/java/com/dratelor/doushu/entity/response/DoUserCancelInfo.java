package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Answer of doUserCancel: only code and msg are read.
 */
public class DoUserCancelInfo extends BaseResponse<Object> {
}
