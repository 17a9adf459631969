package com.dratelor.doushu.entity.response.bean;

/**
 * Collect state after a collect toggle (1 collected, 0 not).
 */
public class CollectionBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
