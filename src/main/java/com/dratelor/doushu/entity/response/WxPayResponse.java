package com.dratelor.doushu.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay order (unifiedorderWx): the fields of the pay request.
 */
public class WxPayResponse {
    private ThirdDataBean third_data;

    public ThirdDataBean getThird_data() {
        return third_data;
    }

    public static class ThirdDataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
