/*
 * Holds two notch-screen values as ints with plain accessors. toString serializes the whole object
 * to JSON through GsonUtils, so any field added here also appears in its string form.
 */
package com.dratelor.doushu.entity;

import com.blankj.utilcode.util.GsonUtils;

public class DeviceInfo {
    private int notch_screen, notch_screen_height;

    public int getNotch_screen() {
        return notch_screen;
    }

    public void setNotch_screen(int notch_screen) {
        this.notch_screen = notch_screen;
    }

    public int getNotch_screen_height() {
        return notch_screen_height;
    }

    public void setNotch_screen_height(int notch_screen_height) {
        this.notch_screen_height = notch_screen_height;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
