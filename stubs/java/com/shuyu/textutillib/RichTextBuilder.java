// Stand-in for the textutillib rich-text library's RichTextBuilder (not served): sets a text into a TextView with the given users as tappable @name spans, the given topics as tappable #topic# spans, links and sized emoji.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanStartCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;
import java.util.regex.Matcher;

public class RichTextBuilder {

    private static final int TIME_COLOR = 0xFF999999;

    private Context mContext;
    private String mContent = "";
    private List<UserModel> mListUser;
    private List<TopicModel> mListTopic;
    private TextView mTextView;
    private int mAtColor = Color.BLUE;
    private int mTopicColor = Color.BLUE;
    private boolean mNeedUrl;
    private boolean mNeedAd;
    private int mEmojiSize;
    private int mUserLength;
    private String mTime;
    private String mReplyUser;
    private SpanAtUserCallBack mSpanAtUserCallBack;
    private SpanTopicCallBack mSpanTopicCallBack;
    private SpanStartCallBack mSpanStartCallBack;

    public RichTextBuilder(Context context) {
        mContext = context;
    }

    public RichTextBuilder setContent(String content) {
        mContent = content == null ? "" : content;
        return this;
    }

    public RichTextBuilder setListUser(List<UserModel> listUser) {
        mListUser = listUser;
        return this;
    }

    public RichTextBuilder setListTopic(List<TopicModel> listTopic) {
        mListTopic = listTopic;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        mTextView = textView;
        return this;
    }

    public RichTextBuilder setAtColor(int atColor) {
        mAtColor = atColor;
        return this;
    }

    public RichTextBuilder setTopicColor(int topicColor) {
        mTopicColor = topicColor;
        return this;
    }

    /**
     * Web addresses in the text become links that open in the browser.
     */
    public RichTextBuilder setNeedUrl(boolean needUrl) {
        mNeedUrl = needUrl;
        return this;
    }

    /**
     * Marks a text shown beside an ad; kept for the callers, the text is built the same way.
     */
    public RichTextBuilder setNeedAd(boolean needAd) {
        mNeedAd = needAd;
        return this;
    }

    public boolean isNeedAd() {
        return mNeedAd;
    }

    public RichTextBuilder setEmojiSize(int emojiSize) {
        mEmojiSize = emojiSize;
        return this;
    }

    /**
     * Length of a leading name part of the content ("name："), drawn in the topic colour and
     * reported to the start callback when tapped.
     */
    public RichTextBuilder setUserLenght(int userLength) {
        mUserLength = userLength;
        return this;
    }

    /**
     * The time text at the end of the content (e.g. "\t\t3分钟前"): drawn smaller and in grey.
     */
    public RichTextBuilder setTime(String time) {
        mTime = time;
        return this;
    }

    /**
     * The name replied to at the start of the content ("回复name:"): drawn in the @ colour.
     */
    public RichTextBuilder setRepleyUser(String replyUser) {
        mReplyUser = replyUser;
        return this;
    }

    public RichTextBuilder setSpanAtUserCallBack(SpanAtUserCallBack spanAtUserCallBack) {
        mSpanAtUserCallBack = spanAtUserCallBack;
        return this;
    }

    public RichTextBuilder setSpanTopicCallBack(SpanTopicCallBack spanTopicCallBack) {
        mSpanTopicCallBack = spanTopicCallBack;
        return this;
    }

    public RichTextBuilder setSpanStartCallback(SpanStartCallBack spanStartCallBack) {
        mSpanStartCallBack = spanStartCallBack;
        return this;
    }

    public void build() {
        SpannableStringBuilder text = buildText();
        show(text);
    }

    /**
     * Like build; for an owner, a badge (drawable of the given size in px) is drawn in the gap
     * at the end of the leading name part.
     */
    public void build2(boolean isOwner, int width, int height, int drawableRes) {
        SpannableStringBuilder text = buildText();
        int at = mUserLength - 2;
        if (isOwner && at > 0 && at < text.length()) {
            Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                text.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER), at, at + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        show(text);
    }

    private SpannableStringBuilder buildText() {
        SpannableStringBuilder text = new SpannableStringBuilder(mContent);
        if (mUserLength > 0 && mUserLength <= text.length()) {
            text.setSpan(new ColorClickSpan(mTopicColor) {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mSpanStartCallBack != null) {
                        mSpanStartCallBack.onClick(widget);
                    }
                }
            }, 0, mUserLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mListTopic != null) {
            for (final TopicModel topic : mListTopic) {
                if (topic == null || topic.getTopicName() == null || topic.getTopicName().length() == 0) {
                    continue;
                }
                String key = "#" + topic.getTopicName() + "#";
                markAll(text, key, new SpanFactory() {
                    @Override
                    public Object create() {
                        return new ColorClickSpan(mTopicColor) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (mSpanTopicCallBack != null) {
                                    mSpanTopicCallBack.onClickCall(widget, topic);
                                }
                            }
                        };
                    }
                });
            }
        }
        if (mListUser != null) {
            for (final UserModel user : mListUser) {
                if (user == null || user.getUser_name() == null || user.getUser_name().length() == 0) {
                    continue;
                }
                String key = "@" + user.getUser_name();
                markAll(text, key, new SpanFactory() {
                    @Override
                    public Object create() {
                        return new ColorClickSpan(mAtColor) {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (mSpanAtUserCallBack != null) {
                                    mSpanAtUserCallBack.onClickCall(widget, user);
                                }
                            }
                        };
                    }
                });
            }
        }
        if (mNeedUrl) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            while (matcher.find()) {
                String url = matcher.group();
                if (!url.contains("://")) {
                    url = "http://" + url;
                }
                if (text.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length == 0) {
                    text.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (!TextUtils.isEmpty(mReplyUser)) {
            int index = mContent.indexOf(mReplyUser);
            if (index >= 0) {
                text.setSpan(new ForegroundColorSpan(mAtColor), index, index + mReplyUser.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(mTime)) {
            int index = mContent.lastIndexOf(mTime);
            if (index >= 0) {
                int end = index + mTime.length();
                text.setSpan(new ForegroundColorSpan(TIME_COLOR), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(0.85f), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int align = mTextView instanceof RichTextView
                ? ((RichTextView) mTextView).getEmojiVerticalAlignment() : EmojiSpan.ALIGN_BOTTOM;
        SmileUtils.addSmiles(mContext, text, mEmojiSize, align);
        return text;
    }

    private void show(SpannableStringBuilder text) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText(text);
        if (!(mTextView instanceof RichTextView)
                && text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void markAll(SpannableStringBuilder text, String key, SpanFactory factory) {
        String s = text.toString();
        int from = 0;
        int index;
        while ((index = s.indexOf(key, from)) >= 0) {
            int end = index + key.length();
            if (text.getSpans(index, end, ClickableSpan.class).length == 0) {
                text.setSpan(factory.create(), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
    }

    private interface SpanFactory {
        Object create();
    }

    private abstract static class ColorClickSpan extends ClickableSpan {
        private final int mColor;

        ColorClickSpan(int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        }
    }
}
