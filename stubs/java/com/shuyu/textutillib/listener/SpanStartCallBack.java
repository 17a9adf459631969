// Stand-in for the textutillib rich-text library's start-span callback (not served): told when the leading name part (RichTextBuilder.setUserLenght) is tapped.
package com.shuyu.textutillib.listener;

import android.view.View;

public interface SpanStartCallBack {
    void onClick(View view);
}
