package com.lannelix.moeet.Bean;

import com.google.gson.annotations.SerializedName;


/**
 * A WeChat pay order made by the server.
 */
public class purgoodBean {
    private String appid;
    private String noncestr;
    /**
     * Gson reads "order_no" into order_noX and "package", a Java keyword, into packageX. The
     * fields can be renamed, but the annotations must stay.
     */
    @SerializedName("order_no")
    private String order_noX;
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrder_noX() {
        return order_noX;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
