package com.dratelor.doushu.entity.response.bean;

/**
 * One running PK in the PK list; energy is the left side share (0..1).
 */
public class LiveHotPkBean {
    private double energy;
    private ActiveInfoBean active_info;
    private TargetInfoBean target_info;

    public double getEnergy() {
        return energy;
    }

    public void setEnergy(double energy) {
        this.energy = energy;
    }

    public ActiveInfoBean getActive_info() {
        return active_info;
    }

    public void setActive_info(ActiveInfoBean active_info) {
        this.active_info = active_info;
    }

    public TargetInfoBean getTarget_info() {
        return target_info;
    }

    public void setTarget_info(TargetInfoBean target_info) {
        this.target_info = target_info;
    }

    public static class ActiveInfoBean {
        private String nickname;
        private String cover_url;
        private String jump;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    public static class TargetInfoBean {
        private String nickname;
        private String cover_url;
        private String jump;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
