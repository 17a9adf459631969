// Stand-in for Umeng Share's SHARE_MEDIA (not served): the share and sign-in platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq", "QQ"),
    QZONE("qzone", "QQ空间"),
    WEIXIN("wxsession", "微信"),
    WEIXIN_CIRCLE("wxtimeline", "微信朋友圈"),
    WEIXIN_FAVORITE("wxfavorite", "微信收藏");

    private final String mName;
    private final String mShowWord;

    SHARE_MEDIA(String name, String showWord) {
        mName = name;
        mShowWord = showWord;
    }

    public String getName() {
        return mName;
    }

    public String getShowWord() {
        return mShowWord;
    }
}
