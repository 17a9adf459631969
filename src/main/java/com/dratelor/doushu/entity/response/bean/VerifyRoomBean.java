package com.dratelor.doushu.entity.response.bean;

/**
 * Answer of the room entry check: room mode, entry type and tips.
 */
public class VerifyRoomBean {
    private String type;
    private String mode;
    private String tips;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
