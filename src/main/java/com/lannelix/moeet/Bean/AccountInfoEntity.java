/*
 * Holds one account's profile, counters and follow state in private fields, plus int constants for
 * the follow states. It has no accessors or constructors, so a new instance starts with null
 * strings and zero numbers.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

public class AccountInfoEntity implements Serializable {
    /** 未关注 */
    public static final int FOLLOW_STATUS_NONE = 0;
    /** 已关注 */
    public static final int FOLLOW_STATUS_TO = 1;
    /** 已被关注 */
    public static final int FOLLOW_STATUS_FROM = 3;
    /** 相互关注 */
    public static final int FOLLOW_STATUS_BOTH = 2;
    private String nick;
    private String inviteSource;
    /**
     * binding is an Integer, not an int, so unlike the other numeric fields it can be null.
     */
    private Integer binding;
    private String password;
    private long modified;
    private String avatarUrl;
    private String mobile;
    private String sex;
    private String pd;
    private String inviteCode;
    private long created;
    private int score;
    private String signature;
    private int status;
    private String username;
    private String shopText;
    private String earnText;
    private String fishAge;
    private int followedNum;
    private int followingNum;
    private int follow;
}
