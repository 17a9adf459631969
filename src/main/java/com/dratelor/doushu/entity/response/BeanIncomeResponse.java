/*
 * Holds a user's millet figures: millet, his_millet, total_millet and fre_millet as strings, a
 * millet_status string, identity fields, a rate text, and two nested breakdowns by film, live and
 * other, one overall and one for today. The two nested classes differ in shape: MilletDetailsBean
 * keeps live as a String while TodayDetailsBean keeps it as an int, so code reading both must
 * convert each differently.
 */
package com.dratelor.doushu.entity.response;

public class BeanIncomeResponse {
    /**
     * millet : 53957
     * millet_status :
     * his_millet : 0
     * total_millet : 53957
     * fre_millet : 0
     * millet_details : {"film":6695,"live":0,"other":0}
     * today_details : {"film":0,"live":0,"other":0}
     */

    private String user_id;
    private String nickname;
    private String avatar;
    /**
     * Amounts are strings, such as "53957" in the sample, so parse them before adding or
     * comparing; compared as text, "9" sorts after "10".
     */
    private String millet;
    private String millet_status;  //密友浏览无此字段
    private String his_millet;
    /**
     * total_millet is not computed from millet, his_millet or fre_millet here. The sample shows it
     * equal to millet, but this class does not enforce that.
     */
    private String total_millet;
    private String fre_millet;
    private String phone;    //游客浏览无此字段
    private MilletDetailsBean millet_details;
    private TodayDetailsBean today_details;
    private String rate; //提现说明富文本

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getMillet_status() {
        return millet_status;
    }

    public void setMillet_status(String millet_status) {
        this.millet_status = millet_status;
    }

    public String getHis_millet() {
        return his_millet;
    }

    public void setHis_millet(String his_millet) {
        this.his_millet = his_millet;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public void setFre_millet(String fre_millet) {
        this.fre_millet = fre_millet;
    }

    public MilletDetailsBean getMillet_details() {
        return millet_details;
    }

    public void setMillet_details(MilletDetailsBean millet_details) {
        this.millet_details = millet_details;
    }

    public TodayDetailsBean getToday_details() {
        return today_details;
    }

    public void setToday_details(TodayDetailsBean today_details) {
        this.today_details = today_details;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public static class MilletDetailsBean {
        /**
         * film : 6695
         * live : 0
         * other : 0
         */

        private int film;
        /**
         * A String, while film and other are ints, even though the sample value is 0.
         * TodayDetailsBean.live, by contrast, is an int.
         */
        private String live;
        private int other;

        /**
         * A total across sources needs film plus other plus a parsed live, for example 6695 + 0 +
         * 0 = 6695 for the sample.
         */
        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }

    public static class TodayDetailsBean {
        /**
         * film : 0
         * live : 0
         * other : 0
         */

        private int film;
        /**
         * An int here, so a missing key reads as 0, whereas the String live of MilletDetailsBean
         * would be null.
         */
        private int live;
        private int other;

        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }
}
