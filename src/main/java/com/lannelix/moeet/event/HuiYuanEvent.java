package com.lannelix.moeet.event;

import com.lannelix.moeet.Bean.UserInfoBean;

/**
 * Posted with the user's profile after the VIP state changed.
 */
public class HuiYuanEvent {
    /**
     * Keeps the reference it was given. Later changes to that profile show through the event.
     */
    private UserInfoBean userInfo;

    public HuiYuanEvent(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
