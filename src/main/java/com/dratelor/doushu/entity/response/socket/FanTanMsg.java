/*
 * Socket payload whose data holds a type string, bound to JSON "type", and a url. It has getters
 * only, so only deserialization sets them.
 */
package com.dratelor.doushu.entity.response.socket;

import com.google.gson.annotations.SerializedName;

public class FanTanMsg extends BaseSocket<FanTanMsg.DataBean> {
    public static class DataBean {
        @SerializedName("type")
        private String type;

        public String getTypeX() {
            return type;
        }

        private String url;

        public String getUrl() {
            return url;
        }

    }
}
