/*
 * Carries one set of nobility display data as six strings, including icon and svg references, an
 * expire value and a level. Implementing Serializable lets an instance travel whole through Java
 * serialization, for instance as an Intent extra, and every field is a String, so all of them
 * serialize as they are.
 */
package com.dratelor.doushu.entity.response;

import java.io.Serializable;

public class NobilityBean implements Serializable {
    private String identity_svg;
    private String name;
    /**
     * expire and level are kept as raw strings, so any date or number meaning is left to the
     * caller to parse.
     */
    private String expire;
    private String identity_icon;
    private String medal_icon;
    private String level;

    public String getIdentity_svg() {
        return identity_svg;
    }

    public void setIdentity_svg(String identity_svg) {
        this.identity_svg = identity_svg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getIdentity_icon() {
        return identity_icon;
    }

    public void setIdentity_icon(String identity_icon) {
        this.identity_icon = identity_icon;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public void setMedal_icon(String medal_icon) {
        this.medal_icon = medal_icon;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
