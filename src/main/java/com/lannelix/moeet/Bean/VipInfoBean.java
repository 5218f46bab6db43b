/*
 * Carries VIP status and gift details as four String fields with getters and setters and no other
 * logic; the flags and the expiry timestamp are all text.
 */
package com.lannelix.moeet.Bean;

public class VipInfoBean {

    /**
     * is_vip : 1 //是否是vip(0-否,1-是)
     * vip_end_time : 时间戳 //vip到期时间戳
     * gift_id : 2
     * gift_receive : 0 // 是否领取(0-没有,1-领取)
     */

    private String is_vip;
    /**
     * Because the expiry is held as text, it must be parsed to a number before it can be compared
     * with the current time.
     */
    private String vip_end_time;
    private String gift_id;
    private String gift_receive;

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_receive() {
        return gift_receive;
    }

    public void setGift_receive(String gift_receive) {
        this.gift_receive = gift_receive;
    }
}
