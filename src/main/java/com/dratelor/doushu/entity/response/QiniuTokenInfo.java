package com.dratelor.doushu.entity.response;

/**
 * File upload grant (getQiniuToken): token, object key and the address the file will have.
 */
public class QiniuTokenInfo {
    private String token;
    private String key;
    private String url;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
