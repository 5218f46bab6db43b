package com.lannelix.moeet.Bean;

import com.google.gson.annotations.SerializedName;


/**
 * A WeChat pay request built from a purgoodBean.
 */
public class WXBuyBean {
    /**
     * Setters only: the object is filled in code and then serialized, not read back through
     * getters.
     */
    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword, so the field is named packageX, and the annotation keeps the key
     * "package" when Gson writes this object.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
