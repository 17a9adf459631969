/*
 * Wraps the result of opening a red packet in the shared BaseResponse envelope. Its payload is the
 * nested OpenRedPacket: an int bean amount, an int is_best flag and a content string.
 */
package com.dratelor.doushu.entity;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;

public class OpenRedPacketBean extends BaseResponse<OpenRedPacketBean.OpenRedPacket> {
    /**
     * Serializable, so the payload can be passed between components as it stands.
     */
    public static class OpenRedPacket implements Serializable {
        private int bean;
        private int is_best;
        private String content;

        public int getBean() {
            return bean;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public int getIs_best() {
            return is_best;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
