/*
 * Holds a receiving address with the recipient's name and phone number, readable only through
 * getters.
 */
package com.lannelix.moeet.Bean;

/**
 * The user's receiving address for points-shop goods.
 */
public class AdressBean {
    private String address;
    private String mobile;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
