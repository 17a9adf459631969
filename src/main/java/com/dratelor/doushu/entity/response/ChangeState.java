package com.dratelor.doushu.entity.response;

/**
 * New state after a toggle (like, collect, dislike, delete): status 1 means on, total the new count.
 */
public class ChangeState {
    private int status;
    private String total;

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }
}
