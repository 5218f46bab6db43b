/*
 * Describes one balance record; every field is a String and none can be changed.
 */
package com.lannelix.moeet.Bean;

/**
 * One record of points, diamonds, coins or cash.
 */
public class JifenListBean {
    private String count;
    private String create_time;
    /**
     * opt and type are kept as raw Strings, not mapped to named values.
     */
    private String opt;
    private String type;

    public String getCount() {
        return count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOpt() {
        return opt;
    }

    public String getType() {
        return type;
    }
}
