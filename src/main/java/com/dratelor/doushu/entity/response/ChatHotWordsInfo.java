package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Quick chat phrases of a live room (chatHotWords).
 */
public class ChatHotWordsInfo extends BaseResponse<List<String>> {
}
