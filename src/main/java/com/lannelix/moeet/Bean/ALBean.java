package com.lannelix.moeet.Bean;

/**
 * Alipay order: data holds the signed order string handed to the pay client.
 */
public class ALBean {
    /**
     * This class has no setter, and data stays null until it is filled.
     */
    private String data;

    public String getData() {
        return data;
    }
}
