/*
 * Socket message whose data pairs an int type and a content string with a UserInfoBean describing
 * one user, including mount_url, props_id and a list of SvgaConfigBean entries. Each
 * SvgaConfigBean holds index, content and type strings. All of these are plain Gson-mapped
 * holders, static nested so they need no enclosing instance, with unchecked get/set pairs. The
 * list stays null, like every string, when the JSON omits its key.
 */
package com.dratelor.doushu.entity.response.socket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnterMsg extends BaseSocket<EnterMsg.DataBean> {

    public static class DataBean {

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Here type is an int, unlike the string type in ChatMsg.DataBean, so Gson expects a
         * numeric value for this key; if the key is absent the field keeps Java's default of 0.
         */
        @SerializedName("type")
        private int type;
        private UserInfoBean user_info;
        private String content;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Unlike the UserInfoBean in ChatMsg, this one is not Parcelable and has no medal or
         * nobility fields, but it adds mount_url, props_id and svga_config.
         */
        public static class UserInfoBean {

            private String avatar;
            private String user_id;
            private String nice_name;
            private String level;
            private String vip_status;
            private String guard_status;
            private String control_status;
            private String mount_url;
            private String props_id;
            /**
             * Gson fills this as a List of SvgaConfigBean from a JSON array; callers must handle
             * null when the key is absent.
             */
            private List<SvgaConfigBean> svga_config;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getVip_status() {
                return vip_status;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public void setGuard_status(String guard_status) {
                this.guard_status = guard_status;
            }

            public String getControl_status() {
                return control_status;
            }

            public void setControl_status(String control_status) {
                this.control_status = control_status;
            }

            public String getMount_url() {
                return mount_url;
            }

            public void setMount_url(String mount_url) {
                this.mount_url = mount_url;
            }

            public String getProps_id() {
                return props_id;
            }

            public void setProps_id(String props_id) {
                this.props_id = props_id;
            }

            public List<SvgaConfigBean> getSvga_config() {
                return svga_config;
            }

            public void setSvga_config(List<SvgaConfigBean> svga_config) {
                this.svga_config = svga_config;
            }

            /**
             * One entry of svga_config, in which index is a string rather than a number, so any
             * numeric use of it needs parsing.
             */
            public static class SvgaConfigBean {
                private String index;
                private String content;

                @SerializedName("type")
                private String type;

                public String getIndex() {
                    return index;
                }

                public void setIndex(String index) {
                    this.index = index;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * The getter is named getType while the setter is named setTypeX, and both work on
                 * the same field.
                 */
                public String getType() {
                    return type;
                }

                public void setTypeX(String type) {
                    this.type = type;
                }
            }
        }
    }
}
