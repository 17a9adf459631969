package com.dratelor.doushu.entity.response;

/**
 * A quick recharge choice (pay mode "alipay"/"wechat" and the recharge item id), passed through a MessageEvent.
 */
public class ChortcutBean {
    private String payMode;
    private String recharge;

    public ChortcutBean(String payMode, String recharge) {
        this.payMode = payMode;
        this.recharge = recharge;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRecharge() {
        return recharge;
    }
}
