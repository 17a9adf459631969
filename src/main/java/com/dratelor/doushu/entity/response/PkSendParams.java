/*
 * Holds one string each for pk_topic, ac_topic and pk_duration, the same three keys
 * PkParams.User_Defined carries. Every field starts null and the setters store values without
 * checking them.
 */
package com.dratelor.doushu.entity.response;

public class PkSendParams {
    private String pk_topic;
    private String ac_topic;
    private String pk_duration;

    public String getPk_topic() {
        return pk_topic;
    }

    public void setPk_topic(String pk_topic) {
        this.pk_topic = pk_topic;
    }

    public String getAc_topic() {
        return ac_topic;
    }

    public void setAc_topic(String ac_topic) {
        this.ac_topic = ac_topic;
    }

    public String getPk_duration() {
        return pk_duration;
    }

    public void setPk_duration(String pk_duration) {
        this.pk_duration = pk_duration;
    }
}
