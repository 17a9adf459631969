package com.dratelor.doushu.entity.response.socket;

/**
 * Room mode changed ("switchMode"): type 2/3 paid, 5 level limit; type_val the price or level.
 */
public class SwitchMode extends BaseSocket<SwitchMode.DataBean> {

    public static class DataBean {
        private String type;
        private String type_val;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
