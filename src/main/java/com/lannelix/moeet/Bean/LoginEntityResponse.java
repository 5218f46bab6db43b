/*
 * Holds token strings, an int newAccount, a firstLogin flag and AccountInfoEntity records, with no
 * accessors. An unset newAccount is 0, which equals NEW_ACCOUNT_STATUS_SUCCESS.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

public class LoginEntityResponse implements Serializable {
    /** 是否成功 0为成功1为失败 */
    public static final int NEW_ACCOUNT_STATUS_SUCCESS = 0;
    public static final int NEW_ACCOUNT_STATUS_FAIL = 1;
    private String expiresIn;
    private String accessToken;
    private int newAccount;
    private List<AccountInfoEntity> entities;
    /** 是否首次登陆 */
    private boolean firstLogin;
    private String refreshToken;
}
