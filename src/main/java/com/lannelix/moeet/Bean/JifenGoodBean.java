/*
 * Describes one good in the points shop with separate normal and VIP prices; it has no setters.
 */
package com.lannelix.moeet.Bean;

/**
 * A good of the points shop.
 */
public class JifenGoodBean {
    private String amount;
    private String description;
    private String id;
    /**
     * integral and vip_integral are both Strings; nothing here picks between them.
     */
    private String integral;
    private String number;
    private String thumb;
    private String title;
    /**
     * The only int field, so it reads as 0 when unset.
     */
    private int type;
    private String vip_integral;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getNumber() {
        return number;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVip_integral() {
        return vip_integral;
    }
}
