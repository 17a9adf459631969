// Stand-in for AllenVersionChecker's UIData (not served): what the version dialog shows and the
// apk address it downloads.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String mTitle;
    private String mContent;
    private String mDownloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }
}
