package com.lannelix.moeet.Utils;

import com.lannelix.moeet.Bean.BlackManBean;

/**
 * Receives a user's profile looked up by EMUserUtils.
 */
public interface UserCallback {
    void setUser(BlackManBean bean);
}
