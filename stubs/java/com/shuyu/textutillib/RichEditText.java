// Stand-in for the textutillib rich-text library's RichEditText (not served): an EditText that inserts picked users as "@name " and topics as "#topic# " spans, deletes such a span as a whole, and gives back the users and topics still in the text.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RichEditText extends AppCompatEditText {

    private List<UserModel> mUserModels = new ArrayList<>();
    private List<TopicModel> mTopicModels = new ArrayList<>();
    private int mColorAtUser = Color.parseColor("#0000FF");
    private int mColorTopic = Color.parseColor("#0000FF");
    private OnEditTextUtilJumpListener mJumpListener;
    private boolean mInserting;
    private boolean mDeleting;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // a removal that cuts into a mention takes the whole mention away afterwards
                mDeleting = !mInserting && count > 0 && after == 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mInserting) {
                    return;
                }
                if (count == 1 && before == 0 && mJumpListener != null) {
                    char c = s.charAt(start);
                    if (c == '@') {
                        mJumpListener.notifyAt();
                    } else if (c == '#') {
                        mJumpListener.notifyTopic();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInserting) {
                    return;
                }
                boolean deleting = mDeleting;
                mDeleting = false;
                MentionSpan[] spans = s.getSpans(0, s.length(), MentionSpan.class);
                for (MentionSpan span : spans) {
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    if (spanStart < 0 || s.subSequence(spanStart, spanEnd).toString().equals(span.text)) {
                        continue;
                    }
                    s.removeSpan(span);
                    if (deleting && spanEnd > spanStart) {
                        mInserting = true;
                        s.delete(spanStart, spanEnd);
                        mInserting = false;
                    }
                }
            }
        });
    }

    void setUserModels(List<UserModel> userModels) {
        if (userModels != null) {
            mUserModels = userModels;
        }
    }

    void setTopicModels(List<TopicModel> topicModels) {
        if (topicModels != null) {
            mTopicModels = topicModels;
        }
    }

    void setColorAtUser(int color) {
        mColorAtUser = color;
    }

    void setColorTopic(int color) {
        mColorTopic = color;
    }

    void setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mJumpListener = listener;
    }

    /**
     * Inserts "@name " at the cursor.
     */
    public void resolveAtResult(UserModel userModel) {
        insertMention("@" + userModel.getUser_name(), userModel, mColorAtUser, false, '@');
        mUserModels.add(userModel);
    }

    /**
     * The "@" was just typed (and reported by notifyAt): it becomes "@name ".
     */
    public void resolveAtResultByEnterAt(UserModel userModel) {
        insertMention("@" + userModel.getUser_name(), userModel, mColorAtUser, true, '@');
        mUserModels.add(userModel);
    }

    /**
     * Inserts "#topic# " at the cursor.
     */
    public void resolveTopicResult(TopicModel topicModel) {
        insertMention("#" + topicModel.getTopicName() + "#", topicModel, mColorTopic, false, '#');
        mTopicModels.add(topicModel);
    }

    /**
     * The "#" was just typed (and reported by notifyTopic): it becomes "#topic# ".
     */
    public void resolveTopicResultByEnter(TopicModel topicModel) {
        insertMention("#" + topicModel.getTopicName() + "#", topicModel, mColorTopic, true, '#');
        mTopicModels.add(topicModel);
    }

    private void insertMention(String mention, Object model, int color, boolean replaceTyped, char typed) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), start);
        if (replaceTyped && start > 0 && start == end && text.charAt(start - 1) == typed) {
            start--;
        }
        mInserting = true;
        text.replace(start, end, mention + " ");
        text.setSpan(new MentionSpan(model, color, mention), start, start + mention.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInserting = false;
        setSelection(Math.min(start + mention.length() + 1, text.length()));
    }

    /**
     * The text as typed, mentions as "@name" and "#topic#".
     */
    public String getRealText() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * The users still mentioned in the text.
     */
    public List<UserModel> getRealUserList() {
        List<UserModel> list = new ArrayList<>();
        for (Object model : modelsInText()) {
            if (model instanceof UserModel && !list.contains(model)) {
                list.add((UserModel) model);
            }
        }
        return list;
    }

    /**
     * The topics still in the text.
     */
    public List<TopicModel> getRealTopicList() {
        List<TopicModel> list = new ArrayList<>();
        for (Object model : modelsInText()) {
            if (model instanceof TopicModel && !list.contains(model)) {
                list.add((TopicModel) model);
            }
        }
        return list;
    }

    /**
     * Ids of the users still in the text, as a list string: "[7, 9]", "[]" for none.
     */
    public String getUserListString() {
        Set<String> ids = new LinkedHashSet<>();
        for (UserModel user : getRealUserList()) {
            ids.add(user.getUser_id());
        }
        return Arrays.toString(ids.toArray());
    }

    /**
     * Ids of the topics still in the text, as a list string: "[3, 5]", "[]" for none.
     */
    public String getTopicListString() {
        Set<String> ids = new LinkedHashSet<>();
        for (TopicModel topic : getRealTopicList()) {
            ids.add(topic.getTopicId());
        }
        return Arrays.toString(ids.toArray());
    }

    private List<Object> modelsInText() {
        List<Object> models = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return models;
        }
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (MentionSpan span : spans) {
            models.add(span.model);
        }
        return models;
    }

    /**
     * Colours one inserted mention and remembers its user or topic.
     */
    static class MentionSpan extends ForegroundColorSpan {
        final Object model;
        final String text;

        MentionSpan(Object model, int color, String text) {
            super(color);
            this.model = model;
            this.text = text;
        }
    }
}
