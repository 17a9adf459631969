// Stand-in for the textutillib rich-text library's SpanAtUserCallBack (not served): told when an @user span is tapped.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

public interface SpanAtUserCallBack {
    void onClickCall(View view, UserModel userModel);
}
