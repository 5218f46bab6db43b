package com.lannelix.moeet.Utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * The user signed in to the app.
 */
public class UserUtils {

    /**
     * @return the stored login id, which is also the chat user name, or "" for a guest (login id "0")
     */
    public static String getCurrentUserName() {
        String loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // The guest id "0" maps to "", so it is never used as a chat name.
        return "0".equals(loginId) ? "" : loginId;
    }
}
