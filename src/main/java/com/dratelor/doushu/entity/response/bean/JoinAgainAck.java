package com.dratelor.doushu.entity.response.bean;

/**
 * Whether the anchor may go on after a reconnect (0: the live has ended).
 */
public class JoinAgainAck {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
