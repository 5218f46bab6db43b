/*
 * Holds an int isForbidden flag and a long ttl, both package-private and zero on a new instance.
 */
package com.lannelix.moeet.Bean;

public class Extra_data {
    int isForbidden;
    long ttl;

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
