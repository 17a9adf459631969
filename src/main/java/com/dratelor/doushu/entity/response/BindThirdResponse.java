/*
 * Reports which third-party accounts are bound for a user id. bind_qq and bind_weixin are held as
 * strings, such as "1" in the sample, so compare them as text.
 */
package com.dratelor.doushu.entity.response;

public class BindThirdResponse {
    /**
     * id : 1
     * bind_qq : 1
     * bind_weixin : 1
     */

    private String id;
    private String bind_qq;
    private String bind_weixin;

    public String getBind_weixin() {
        return bind_weixin;
    }

    public void setBind_weixin(String bind_weixin) {
        this.bind_weixin = bind_weixin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(String bind_qq) {
        this.bind_qq = bind_qq;
    }
}
