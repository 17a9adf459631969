/*
 * Holds a user's public profile: identity, level and experience, birthday and age, region ids with
 * names, counters, VIP state, live room, medals, a list of videos and nested nobility data. Many
 * counters come twice, an int such as fans_num and a String twin such as fans_num_str, and these
 * are set separately, so neither is derived from the other. Flags like is_black, verified and
 * is_live are strings while is_follow is an int, so compare each in its own type. Every member is
 * a plain field with getter and setter.
 */
package com.dratelor.doushu.entity.response;

import java.util.List;

public class AuthorInfo {
    /**
    "anchor_level": "",    //是否为主播
    nickname : 大家
    gender : male
    level : 1
    exp : 0
    birthday : 1997-09-06
    age : 22
    province_id : 340000
    province_name : 安徽市
    city_id : 340100
    city_name : 合肥市
    district_id : 340124
    district_name : 泾县
    sign : 这人还不错
    fans_num: 123
    follow_num: 13
    like_num: 133
     */

    private String user_id;
    /**
     * anchor_level is a String kept separate from is_anchor; neither is set from the other in this
     * class.
     */
    private String anchor_level;
    private String nickname;
    private String avatar;
    private String gender;
    /**
     * The user level is an int, unlike the String level inside NobilityBean.
     */
    private int level;
    /**
     * Experience is an int, 0 when absent.
     */
    private int exp;
    /**
     * birthday is text and age is an int; both are stored as received, so age is never
     * recalculated from birthday.
     */
    private String birthday;
    private int age;
    /**
     * Region ids are ints and names are strings. Each id and its name are set independently, so
     * they can disagree if only one is updated.
     */
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    private String sign;
    /**
     * Int counts. The matching *_str fields below hold their text and must be updated too if a
     * count changes locally.
     */
    private int fans_num;
    private int follow_num;
    private int like_num;
    /**
     * An int total with total_millet_str as its text twin, unlike BeanIncomeResponse, which keeps
     * total_millet as a String.
     */
    private int total_millet;
    private String is_black;
    /**
     * verified, is_official and is_creation are String flags stored as received.
     */
    private String verified;
    private String is_official;
    private String is_creation;
    private String creation_name;
    private String is_live;
    /**
     * An int room id, 0 when absent; read it together with is_live and room_model.
     */
    private int room_id;
    /**
     * Kept as a String; this class defines no values for it.
     */
    private String room_model;
    private String cover;
    /**
     * A list of strings that is null if the key is absent, so check it before iterating.
     */
    private List<String> medal;
    /**
     * This user's videos as VideoInfo objects. The list is null when absent, and the getter
     * returns the list itself, so changes made through it alter this object.
     */
    private List<VideoInfo> film_list;
    private String vip_status;
    /**
     * vip_expire is an int and vip_expire_str its text form; the two are set separately.
     */
    private int vip_expire;
    private String vip_expire_str;        //vip到期时间
    /**
     * Int play and share totals, with play_sum_str and share_sum_str as their text twins.
     */
    private int play_sum;
    private int share_sum;
    private int is_follow;                // 是否关注  0.没有关注    1.已经关注   2.互相关注
    /**
     * Text kept as received; no parsing happens here.
     */
    private String follow_time;
    private String is_anchor;  // 是否是主播  1：是  0：否
    private String total_millet_str;
    /**
     * The String twin of follow_num, set on its own, so a local change to the count must update
     * both.
     */
    private String follow_num_str;           //关注人数
    private String fans_num_str;
    private String like_num_str;
    private String play_sum_str;            //播放次数
    private String share_sum_str;           //分享次数
    private String sw_type;  // 展示方式: 1:文字提示  2:图片  3:跳转
    /**
     * Stored as a plain String; this class reads it without consulting sw_type, so callers pair
     * the two.
     */
    private String jump;  // 跳转参数
    /**
     * Null when the response omits it, so callers of getNobility must check before reading its
     * fields.
     */
    private NobilityBean nobility;   // 游客视图贵族信息


    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getSw_type() {
        return sw_type;
    }

    public void setSw_type(String sw_type) {
        this.sw_type = sw_type;
    }

    public NobilityBean getNobility() {
        return nobility;
    }

    public void setNobility(NobilityBean nobility) {
        this.nobility = nobility;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }


    /**
     * Accessors for video_num, whose field is declared just below rather than with the others; it
     * is an int that defaults to 0.
     */
    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    private int video_num;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<String> getMedal() {
        return medal;
    }

    public void setMedal(List<String> medal) {
        this.medal = medal;
    }

    public List<VideoInfo> getFilm_list() {
        return film_list;
    }

    public void setFilm_list(List<VideoInfo> film_list) {
        this.film_list = film_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * The matching setProvince_id sits further down, after the is_anchor accessors.
     */
    public int getProvince_id() {
        return province_id;
    }

    public String getCreation_name() {
        return creation_name;
    }

    public void setCreation_name(String creation_name) {
        this.creation_name = creation_name;
    }

    /**
     * Returns the String flag, so compare it as text, not as an int.
     */
    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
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

    public int getCity_id() {
        return city_id;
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

    public int getDistrict_id() {
        return district_id;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public int getVip_expire() {
        return vip_expire;
    }

    public void setVip_expire(int vip_expire) {
        this.vip_expire = vip_expire;
    }

    public String getVip_expire_str() {
        return vip_expire_str;
    }

    public void setVip_expire_str(String vip_expire_str) {
        this.vip_expire_str = vip_expire_str;
    }

    /**
     * Returns the int code described on the field; 0 is also what an absent key yields.
     */
    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_model() {
        return room_model;
    }

    public void setRoom_model(String room_model) {
        this.room_model = room_model;
    }

    /**
     * A String flag that is null when absent.
     */
    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public int getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(int play_sum) {
        this.play_sum = play_sum;
    }

    public int getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(int share_sum) {
        this.share_sum = share_sum;
    }

    public String getPlay_sum_str() {
        return play_sum_str;
    }

    public void setPlay_sum_str(String play_sum_str) {
        this.play_sum_str = play_sum_str;
    }

    public String getShare_sum_str() {
        return share_sum_str;
    }

    public void setShare_sum_str(String share_sum_str) {
        this.share_sum_str = share_sum_str;
    }

    public int getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(int total_millet) {
        this.total_millet = total_millet;
    }

    public String getTotal_millet_str() {
        return total_millet_str;
    }

    public void setTotal_millet_str(String total_millet_str) {
        this.total_millet_str = total_millet_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public void setFollow_num_str(String follow_num_str) {
        this.follow_num_str = follow_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public void setFans_num_str(String fans_num_str) {
        this.fans_num_str = fans_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public void setLike_num_str(String like_num_str) {
        this.like_num_str = like_num_str;
    }

    /**
     * Nested nobility data; its level is a String, unlike the int level of the outer profile.
     */
    public static class NobilityBean {
        /**
         * "nobility": {
         * "identity_icon": "",
         * "medal_icon": "",
         * "level": "0"
         * }
         */

        private String identity_icon;
        /**
         * The icon fields are strings and may be empty, as in the sample above.
         */
        private String medal_icon;
        private String level;

        public String getIdentity_icon() {
            return identity_icon;
        }

        public void setIdentity_icon(String identity_icon) {
            this.identity_icon = identity_icon;
        }

        public String getMedal_icon() {
            return medal_icon;
        }

        public void setMedal_icon(String medal_icon) {
            this.medal_icon = medal_icon;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
