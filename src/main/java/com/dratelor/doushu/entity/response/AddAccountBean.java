package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Answer of addAccount: only code and msg are read.
 */
public class AddAccountBean extends BaseResponse<Object> {
}
