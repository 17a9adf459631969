package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Latest package of the app (getLastPackage2).
 */
public class AppUpdateBean extends BaseResponse<AppUpdateBean.AppUpdate> {

    public static class AppUpdate {
        private String appv;            // 版本名
        private String code;            // 版本号
        private String download_url;
        private String file_size;       // M
        private String update_info;
        private String update_type;     // 1:强制更新

        public String getAppv() {
            return appv;
        }

        public String getCode() {
            return code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public String getUpdate_type() {
            return update_type;
        }
    }
}
