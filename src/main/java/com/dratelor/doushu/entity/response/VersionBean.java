package com.dratelor.doushu.entity.response;

/**
 * App version handed to a web page as JSON.
 */
public class VersionBean {
    private String vcode;
    private String version;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
