// Stand-in for the Sobot SDK's Information (not served): the visitor the customer-service chat is
// opened for.
package com.sobot.chat.api.model;

public class Information {
    private String mAppkey;
    private String mUid;
    private String mUname;
    private String mFace;
    private String mTel;

    public void setAppkey(String appkey) {
        mAppkey = appkey;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setUname(String uname) {
        mUname = uname;
    }

    public void setFace(String face) {
        mFace = face;
    }

    public void setTel(String tel) {
        mTel = tel;
    }
}
