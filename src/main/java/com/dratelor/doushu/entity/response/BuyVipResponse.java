/*
 * Carries the result of buying a VIP plan: the order number, plan id, payment and VIP status
 * strings, and the expiry both as an int and as text.
 */
package com.dratelor.doushu.entity.response;

public class BuyVipResponse {
    /**
     * order_no : 15300510121824568
     * vip_id : 8
     * pay_status : 1
     * vip_status : 2
     * vip_expire : 1
     * vip_expire_str : 2018-08-09
     */

    private String order_no;  //订单号
    private String vip_id;
    /**
     * pay_status and vip_status are strings, so compare them as text rather than as numbers.
     */
    private String pay_status;
    private String vip_status;
    /**
     * vip_expire is an int while vip_expire_str carries a date; the two are set separately and
     * neither is derived from the other.
     */
    private int vip_expire;
    private String vip_expire_str;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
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
}
