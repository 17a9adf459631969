package com.dratelor.doushu.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user's profile and settings (login, register, getUserInfo, saveInfo, switchStatus).
 * Flags and switches arrive as strings ("1"/"0"). Passed between screens as Serializable.
 */
public class User implements Serializable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String cover;
    private String gender;
    private int age;
    private String birthday;
    private String sign;
    private String phone;
    private String level;
    private String anchor_level;
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    private String bean;
    private String millet;
    private String vip_status;
    private String vip_expire;
    private String verified;
    private String is_anchor;
    private String is_creation;
    private String is_official;
    private String isComplete;          // 1:资料已完善
    private String need_phone;          // 1:需绑定手机
    private String unregistered;        // 1:未注册
    private String isset_pwd;
    private String bind_qq;
    private String bind_weixin;
    private String sw_type;
    private int video_num;
    private int like_num;
    private String like_num_str;
    private String film_num;
    private String film_num_str;
    private String fans_num_str;
    private String follow_num_str;
    private String collection_num;
    private String collection_num_str;
    private List<String> medal;
    private NobilityBean nobility;
    private String comment_push;
    private String like_push;
    private String follow_push;
    private String follow_new_push;
    private String follow_live_push;
    private String recommend_push;
    private String msg_push;
    private String at_push;
    private String download_switch;
    private String autoplay_switch;
    private String rank_stealth;
    private String enter_stealth;
    private String youth_model;
    private String time_lock_switch;
    private String isset_time_pwd;
    private String is_relieve_lock;
    private LockTimeBean lock_time;
    private LockTimeBean youth_lock_time;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSign() {
        return sign;
    }

    public String getPhone() {
        return phone;
    }

    public String getLevel() {
        return level;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getBean() {
        return bean;
    }

    public String getMillet() {
        return millet;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getVip_expire() {
        return vip_expire;
    }

    public String getVerified() {
        return verified;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getNeed_phone() {
        return need_phone;
    }

    public String getUnregistered() {
        return unregistered;
    }

    public String getIsset_pwd() {
        return isset_pwd;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public String getBind_weixin() {
        return bind_weixin;
    }

    public String getSw_type() {
        return sw_type;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public String getFilm_num() {
        return film_num;
    }

    public String getFilm_num_str() {
        return film_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public String getCollection_num_str() {
        return collection_num_str;
    }

    public List<String> getMedal() {
        return medal;
    }

    public NobilityBean getNobility() {
        return nobility;
    }

    public String getComment_push() {
        return comment_push;
    }

    public String getLike_push() {
        return like_push;
    }

    public String getFollow_push() {
        return follow_push;
    }

    public String getFollow_new_push() {
        return follow_new_push;
    }

    public String getFollow_live_push() {
        return follow_live_push;
    }

    public String getRecommend_push() {
        return recommend_push;
    }

    public String getMsg_push() {
        return msg_push;
    }

    public String getAt_push() {
        return at_push;
    }

    public String getDownload_switch() {
        return download_switch;
    }

    public String getAutoplay_switch() {
        return autoplay_switch;
    }

    public String getRank_stealth() {
        return rank_stealth;
    }

    public String getEnter_stealth() {
        return enter_stealth;
    }

    public String getYouth_model() {
        return youth_model;
    }

    public String getTime_lock_switch() {
        return time_lock_switch;
    }

    public String getIsset_time_pwd() {
        return isset_time_pwd;
    }

    public String getIs_relieve_lock() {
        return is_relieve_lock;
    }

    public LockTimeBean getLock_time() {
        return lock_time;
    }

    public LockTimeBean getYouth_lock_time() {
        return youth_lock_time;
    }

    /**
     * A time limit: value in minutes and its name.
     */
    public static class LockTimeBean implements Serializable {
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
