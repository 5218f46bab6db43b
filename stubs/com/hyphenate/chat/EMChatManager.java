// Stand-in for the Hyphenate chat SDK's chat manager. A sent message goes into the sender's
// conversation and a received copy into the conversation of each recipient, all in memory; a
// one-to-one message does not reach a recipient who has the sender on its blacklist. A message to
// the user signed in here reaches the message listeners at once, on the sending thread.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** A conversation of the logged-in user; null when there is none and none is to be made. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = client.getCurrentUser();
        return me == null ? null : conversation(me, id, type, createIfNotExists);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Needs a login; without one nothing is sent. */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (me != null) {
            send(me, message);
        }
    }

    /** Sends the message from user me (here or on another device). */
    void send(String me, EMMessage message) {
        message.setFrom(me);
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        EMConversation.EMConversationType type = group
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        conversation(me, message.getTo(), type, true).add(message);
        List<String> recipients = Collections.singletonList(message.getTo());
        if (group) {
            EMGroup target = client.groupManager().getGroup(message.getTo());
            recipients = target == null ? Collections.<String>emptyList() : target.everyone();
        }
        for (String user : recipients) {
            if (!user.equals(me) && (group || !client.listOf(client.blackLists, user).contains(me))) {
                EMMessage received = message.received();
                conversation(user, group ? message.getTo() : me, type, true).add(received);
                if (user.equals(client.getCurrentUser())) {
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageReceived(Collections.singletonList(received));
                    }
                }
            }
        }
    }

    /** A message in any conversation of the logged-in user. */
    public EMMessage getMessage(String msgId) {
        String me = client.getCurrentUser();
        synchronized (client) {
            Map<String, EMConversation> mine = client.conversations.get(me);
            if (mine != null) {
                for (EMConversation conversation : mine.values()) {
                    EMMessage message = conversation.find(msgId);
                    if (message != null) {
                        return message;
                    }
                }
            }
        }
        return null;
    }

    private EMConversation conversation(String owner, String id, EMConversation.EMConversationType type, boolean create) {
        synchronized (client) {
            Map<String, EMConversation> all = client.conversations.get(owner);
            if (all == null) {
                all = new HashMap<>();
                client.conversations.put(owner, all);
            }
            EMConversation conversation = all.get(id);
            if (conversation == null && create) {
                conversation = new EMConversation();
                all.put(id, conversation);
            }
            return conversation;
        }
    }
}
