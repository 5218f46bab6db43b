// Stand-in for the Hyphenate chat SDK's message listener (com.hyphenate.EMMessageListener): the
// messages that reach the signed-in user, called as they arrive, off the main thread as a rule.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /**
     * Hyphenate's listener also has onCmdMessageReceived, onMessageRead, onMessageDelivered and
     * more.
     */
    void onMessageReceived(List<EMMessage> messages);
}
