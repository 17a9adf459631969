/*
 * Mutable record of one on-screen comment item: sender id and name, text, level as a string, and
 * an already-loaded avatar Drawable, all in public fields.
 */
package com.dratelor.doushu.entity.response.bean;

import android.graphics.drawable.Drawable;

public class DanMu {

    public String userId;
    public String userName;
    public String content;
    public String level;

    public Drawable avatarDrawable;


    public DanMu() {
    }

    public DanMu(String userId, String userName, String content, String level,Drawable drawable) {
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.level = level;
        avatarDrawable = drawable;
    }
}
