// Stand-in for the chat service's side that the app's backend uses (the real service offers it to
// its customers' servers): the stand-in server makes, describes and dissolves the chat groups of its group
// records here, blacklists the users it blocks, and reads who is whose friend and who is in a group.
// Tests also send here what another user sends from that user's own device.
package com.hyphenate.chat;

import java.util.List;

public final class EMServiceAdmin {

    private EMServiceAdmin() {
    }

    /** Makes a group under the given id, owned by owner, with the members (the owner aside). */
    public static void createGroup(String groupId, String name, String owner, List<String> members, boolean memberOnly) {
        EMClient client = EMClient.getInstance();
        EMGroup group = new EMGroup(groupId, name, owner, memberOnly);
        group.members.addAll(members);
        group.members.remove(owner);
        synchronized (client) {
            client.groups.put(groupId, group);
        }
    }

    /** Sends the message as user from does from another device (e.g. a friend writing to the user signed in here). */
    public static void sendAs(String from, EMMessage message) {
        EMClient.getInstance().chatManager().send(from, message);
    }

    public static void setDescription(String groupId, String description) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            group.description = description;
        }
    }

    public static void destroyGroup(String groupId) {
        EMClient client = EMClient.getInstance();
        synchronized (client) {
            client.groups.remove(groupId);
        }
    }

    /** Puts other on user's blacklist: other's messages no longer reach user. */
    public static void block(String user, String other) {
        EMClient client = EMClient.getInstance();
        synchronized (client) {
            client.setOf(client.blackLists, user).add(other);
        }
    }

    public static boolean isMember(String groupId, String user) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        return group != null && group.has(user);
    }

    public static boolean isContact(String user, String other) {
        EMClient client = EMClient.getInstance();
        return client.listOf(client.contacts, user).contains(other);
    }
}
