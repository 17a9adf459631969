// Stand-in for the textutillib rich-text library's SpanTopicCallBack (not served): told when a #topic# span is tapped.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    void onClickCall(View view, TopicModel topicModel);
}
