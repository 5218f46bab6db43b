// Stand-in for the Hyphenate chat SDK's push manager. Push goes through no outside service here.
package com.hyphenate.chat;

import android.text.TextUtils;

public class EMPushManager {
    private final EMClient client;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** The name shown in push notifications; needs a login and a non-empty name. */
    public boolean updatePushNickname(String nickname) {
        // This only checks its inputs, while the SDK uploads the nickname.
        return client.isLoggedInBefore() && !TextUtils.isEmpty(nickname);
    }
}
