package com.dratelor.doushu.entity;

import com.dratelor.doushu.entity.response.GoodsCategoryInfo;
import com.star.baselibrary.entity.BaseResponse;

/**
 * 添加商品 分类选择
 */
public class AddGoodsCategoryInfo extends BaseResponse<GoodsCategoryInfo.DataBean> {
}
