/*
 * Wraps a single MicSiteInfo in the shared BaseResponse envelope.
 */
package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class ArrangeMicInfo extends BaseResponse<MicSiteInfo> {
}
