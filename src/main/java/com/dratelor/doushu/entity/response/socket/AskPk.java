/*
 * Socket message whose data carries pk_type, pk_duration, pk_topic and ac_topic as strings, plus a
 * TargetInfo and an ActiveInfo. Every value is a plain field with a get/set pair and no
 * validation. pk_duration is kept as a string, so any numeric use must parse it first.
 */
package com.dratelor.doushu.entity.response.socket;

public class AskPk extends BaseSocket<AskPk.DataBean> {

    /**
     * This is an inner (non-static) class, so creating one with new from code requires an
     * enclosing AskPk instance.
     */
    public class DataBean {
        private String pk_type;
        private String pk_duration;
        private String pk_topic;
        private String ac_topic;
        private TargetInfo target_info;
        private ActiveInfo active_info;

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }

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

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }
    }
}
