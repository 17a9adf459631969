package com.dratelor.doushu.entity.response;

/**
 * A WeChat mini program to open, asked for by a web page.
 */
public class WxXiaoChengxu {
    private String userName;
    private String path;
    private int miniProgramType;    // 0:正式版 1:开发版 2:体验版

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }
}
