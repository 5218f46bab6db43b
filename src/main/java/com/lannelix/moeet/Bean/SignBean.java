package com.lannelix.moeet.Bean;

/**
 * The result of signing in: the streak, the points and the rank.
 */
public class SignBean {
    /**
     * All three are strings, even the counts; parse them before doing arithmetic.
     */
    private String continuity;
    private String integral;
    private String ranking;

    public String getContinuity() {
        return continuity;
    }

    public String getIntegral() {
        return integral;
    }

    public String getRanking() {
        return ranking;
    }
}
