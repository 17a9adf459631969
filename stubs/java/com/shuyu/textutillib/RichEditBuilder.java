// Stand-in for the textutillib rich-text library's RichEditBuilder (not served): sets up a RichEditText with its user and topic lists, mention colours and the listener told when "@" or "#" is typed.
package com.shuyu.textutillib;

import android.graphics.Color;
import android.text.TextUtils;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {

    private RichEditText mEditText;
    private List<UserModel> mUserModels;
    private List<TopicModel> mTopicModels;
    private String mColorAtUser;
    private String mColorTopic;
    private OnEditTextUtilJumpListener mJumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        mEditText = editText;
        return this;
    }

    /**
     * The list the edit text adds every inserted user to.
     */
    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        mUserModels = userModels;
        return this;
    }

    /**
     * The list the edit text adds every inserted topic to.
     */
    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        mTopicModels = topicModels;
        return this;
    }

    /**
     * Colour of @user mentions, e.g. "#FABE2F".
     */
    public RichEditBuilder setColorAtUser(String colorAtUser) {
        mColorAtUser = colorAtUser;
        return this;
    }

    /**
     * Colour of #topic# mentions, e.g. "#FABE2F".
     */
    public RichEditBuilder setColorTopic(String colorTopic) {
        mColorTopic = colorTopic;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mJumpListener = listener;
        return this;
    }

    public void builder() {
        if (mEditText == null) {
            return;
        }
        mEditText.setUserModels(mUserModels);
        mEditText.setTopicModels(mTopicModels);
        if (!TextUtils.isEmpty(mColorAtUser)) {
            mEditText.setColorAtUser(Color.parseColor(mColorAtUser));
        }
        if (!TextUtils.isEmpty(mColorTopic)) {
            mEditText.setColorTopic(Color.parseColor(mColorTopic));
        }
        mEditText.setEditTextAtUtilJumpListener(mJumpListener);
    }
}
