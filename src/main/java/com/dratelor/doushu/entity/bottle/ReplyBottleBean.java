/*
 * Describes replies to a bottle, delivered as a list inside BaseResponse. Each DataBean is one
 * reply with its bottle id, respond id, text, creation time, an is_mine flag and an avatar.
 */
package com.dratelor.doushu.entity.bottle;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

public class ReplyBottleBean extends BaseResponse<List<ReplyBottleBean.DataBean>> {

    /**
     * bottle_id : 9系列--0002
     * content : 1111111111111111111
     * create_time : 2019-10-31 16:15:54
     * respond_id : 7
     * is_mine : 1   1:自己的
     */

    public static class DataBean {
        /**
         * Kept as a String, and the sample id contains non-digit characters, so parsing it as a
         * number would fail.
         */
        private String bottle_id;
        private String content;
        private String create_time;
        private String respond_id;
        /**
         * An int, so a reply whose JSON lacks the key reads as 0, the same as any explicit value
         * other than 1.
         */
        private int is_mine;
        /**
         * avatar has no entry in the sample comment above; it stays null when the response omits
         * it.
         */
        private String avatar;

        public String getBottle_id() {
            return bottle_id;
        }

        public void setBottle_id(String bottle_id) {
            this.bottle_id = bottle_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * The time arrives as text in the sample's yyyy-MM-dd HH:mm:ss form; any sorting or
         * reformatting is left to callers.
         */
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRespond_id() {
            return respond_id;
        }

        public void setRespond_id(String respond_id) {
            this.respond_id = respond_id;
        }

        public int getIs_mine() {
            return is_mine;
        }

        public void setIs_mine(int is_mine) {
            this.is_mine = is_mine;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
