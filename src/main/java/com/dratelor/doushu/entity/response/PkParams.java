/*
 * Groups pk settings into two parts: pk_default holds lists of candidate strings for pk_topic,
 * ac_topic and pk_duration, while user_defined holds one chosen string for each of the same three
 * keys. Both nested types are inner, not static, classes, so creating one directly needs an
 * enclosing instance, as in params.new PkDefault().
 */
package com.dratelor.doushu.entity.response;

import java.util.ArrayList;

/**
 * Description:pk参数
 */
public class PkParams {

    private PkDefault pk_default;
    private User_Defined user_defined;

    public PkDefault getPk_default() {
        return pk_default;
    }

    public void setPk_default(PkDefault pk_default) {
        this.pk_default = pk_default;
    }

    public User_Defined getUser_defined() {
        return user_defined;
    }

    public void setUser_defined(User_Defined user_defined) {
        this.user_defined = user_defined;
    }

    public class PkDefault {
        /**
         * Each list stays null when the payload omits it, and the elements are raw strings,
         * durations included, so numeric use needs parsing.
         */
        private ArrayList<String> pk_topic;
        private ArrayList<String> ac_topic;
        private ArrayList<String> pk_duration;

        public ArrayList<String> getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(ArrayList<String> pk_topic) {
            this.pk_topic = pk_topic;
        }

        public ArrayList<String> getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(ArrayList<String> ac_topic) {
            this.ac_topic = ac_topic;
        }

        public ArrayList<String> getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(ArrayList<String> pk_duration) {
            this.pk_duration = pk_duration;
        }
    }

    public class User_Defined {
        /**
         * Mirrors PkDefault's three keys with a single string each, the same shape PkSendParams
         * uses.
         */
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

}
