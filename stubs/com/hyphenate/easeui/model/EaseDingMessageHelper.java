// Stand-in for the EaseUI kit's "ding" (read receipt) group messages: keeps, per message, the
// members who have read it.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();
    private final Map<String, Set<String>> readers = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    /** A group text message that asks its readers for a receipt. */
    public synchronized EMMessage createDingMessage(String groupId, String content) {
        // Unlike EaseUI, this stub never asks for group read acks.
        EMMessage message = EMMessage.createTxtSendMessage(content, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        readers.put(message.getMsgId(), new LinkedHashSet<String>());
        return message;
    }

    /** Forgets the receipts of a deleted message. */
    public synchronized void delete(EMMessage message) {
        readers.remove(message.getMsgId());
    }
}
