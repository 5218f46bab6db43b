package com.lannelix.moeet.Utils;

import com.hyphenate.chat.EMClient;

/**
 * The user signed in to the chat service.
 */
public class UserUtils {

    /**
     * @return the chat user name saved from the last login, or null when nobody is signed in
     */
    public static String getCurrentUserName() {
        return EMClient.getInstance().getCurrentUser();
    }
}
