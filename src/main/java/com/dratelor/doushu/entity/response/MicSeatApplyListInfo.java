package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Users waiting for a mic seat (micSeatApplyList).
 */
public class MicSeatApplyListInfo extends BaseResponse<List<MicSiteInfo>> {
}
