package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Gift animation files to download (getGiftResources).
 */
public class GiftResourcesBean extends BaseResponse<List<GiftResourcesBean.DataBean>> {

    public static class DataBean {
        private String id;      // 礼物id
        private String file;    // 资源地址
        private String size;

        public String getId() {
            return id;
        }

        public String getFile() {
            return file;
        }

        public String getSize() {
            return size;
        }
    }
}
