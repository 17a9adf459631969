package com.dratelor.doushu.entity.response.bean;

/**
 * Hint about the next allowed nickname change; also carries a share count.
 */
public class NextRenickTimeBean {
    private String tip;
    private String share_sum;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }
}
