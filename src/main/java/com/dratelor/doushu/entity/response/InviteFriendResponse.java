package com.dratelor.doushu.entity.response;

/**
 * Invitation card of the user (inviteGenerate).
 */
public class InviteFriendResponse {
    private String user_id;
    private String nickname;
    private String img_url;             // 邀请海报
    private String invite_apply_url;
    private int invite_people_num;
    private int reward_millet;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getInvite_apply_url() {
        return invite_apply_url;
    }

    public int getInvite_people_num() {
        return invite_people_num;
    }

    public int getReward_millet() {
        return reward_millet;
    }
}
