/*
 * Models one entry on the my-messages page as a flat set of fields with plain getters and setters.
 * The fields cover the message itself, its sender, an attached gift, message and reply text, and
 * video data, so one class serves several message types and fields unrelated to an entry's type
 * stay unset. Only create_time_s and video_id are ints; everything else, ids and price included,
 * is a String.
 */
package com.dratelor.doushu.entity.response;

/**
 * Description:我的消息页面模型
 */
public class RewardMineBean {

    //消息主键id
    private String id;

    /**
     * cat_type sits beside type as a separate string, and neither is checked against a fixed set
     * here.
     */
    private String cat_type;

    //信息类型
    private String type;

    //消息发送方用户id
    private String send_uid;

    //消息发送方用户头像
    private String send_avatar;

    //消息发送方用户昵称
    private String send_nickname;

    //已读状态
    private String read_status;

    //消息创建时间戳
    private int create_time_s;

    //消息创建时间距离当前时间的描述
    private String time_before;

    //礼物id
    private String gift_id;

    /**
     * gift_cid is stored as given next to gift_id; any link between the two is left to callers.
     */
    private String gift_cid;

    //礼物名称
    private String gift_name;

    //礼物动画链接
    private String picture_url;

    //礼物附带的特权信息
    private String privileges;

    /**
     * msg_status is a string status kept separately from read_status.
     */
    private String msg_status;

    /**
     * leave_msg and reply_msg hold message text and stay null when the entry has none.
     */
    private String leave_msg;

    private String reply_msg;

    private String alt;

    //封面图链接
    private String cover_url;

    /**
     * video_id is an int, unlike the string ids for gifts and senders, so it reads 0 when absent
     * from the payload.
     */
    private int video_id;

    /**
     * price is text, so callers parse it before doing any arithmetic.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public void setSend_avatar(String send_avatar) {
        this.send_avatar = send_avatar;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    /**
     * An int holds second counts up to 2,147,483,647, so a millisecond timestamp would not fit in
     * this field.
     */
    public int getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(int create_time_s) {
        this.create_time_s = create_time_s;
    }

    /**
     * time_before is ready-made text and is not derived from create_time_s here, so the two can
     * disagree if only one is updated.
     */
    public String getTime_before() {
        return time_before;
    }

    public void setTime_before(String time_before) {
        this.time_before = time_before;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_cid() {
        return gift_cid;
    }

    public void setGift_cid(String gift_cid) {
        this.gift_cid = gift_cid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrivileges() {
        return privileges;
    }

    public void setPrivileges(String privileges) {
        this.privileges = privileges;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getLeave_msg() {
        return leave_msg;
    }

    public void setLeave_msg(String leave_msg) {
        this.leave_msg = leave_msg;
    }

    public String getReply_msg() {
        return reply_msg;
    }

    public void setReply_msg(String reply_msg) {
        this.reply_msg = reply_msg;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
