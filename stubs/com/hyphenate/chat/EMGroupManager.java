// Stand-in for the Hyphenate chat SDK's group manager, over the in-process service of EMClient.
// Groups are kept in memory, so "from server" calls read the same store as the local ones.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Groups live in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        synchronized (client) {
            return client.groups.get(groupId);
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        client.requireUser();
        return existing(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return joined(client.requireUser());
    }

    public List<EMGroup> getAllGroups() {
        String me = client.getCurrentUser();
        return me == null ? new ArrayList<EMGroup>() : joined(me);
    }

    /**
     * The cursor is ignored, so each call returns the same first pageSize members; the SDK returns
     * the page after the given cursor, along with a cursor for the next page.
     */
    public List<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        client.requireUser();
        List<String> members = existing(groupId).getMembers();
        return members.subList(0, Math.min(pageSize, members.size()));
    }

    public void joinGroup(String groupId) throws HyphenateException {
        String me = client.requireUser();
        EMGroup group = existing(groupId);
        if (group.isMemberOnly()) {
            throw new HyphenateException(603, "the group needs the owner's approval");
        }
        addMember(group, me);
    }

    /**
     * The application is only recorded in the group; no one is told of it, whereas the SDK
     * notifies the group's owner and admins.
     */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        String me = client.requireUser();
        EMGroup group = existing(groupId);
        synchronized (group) {
            if (!group.has(me)) {
                group.applications.put(me, reason);
            }
        }
    }

    public void acceptApplication(String username, String groupId) throws HyphenateException {
        EMGroup group = managed(groupId);
        synchronized (group) {
            if (group.applications.remove(username) == null) {
                throw new HyphenateException(602, username + " has not applied to join");
            }
        }
        addMember(group, username);
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        EMGroup group = managed(groupId);
        synchronized (group) {
            group.applications.remove(username);
        }
    }

    public EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        String me = client.requireUser();
        EMGroup group = existing(groupId);
        addMember(group, me);
        return group;
    }

    /** Nothing is kept for an invitation, so declining only checks the group. */
    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        client.requireUser();
        existing(groupId);
    }

    /** A member leaves the group; its owner can only dissolve it. */
    public void leaveGroup(String groupId) throws HyphenateException {
        String me = client.requireUser();
        EMGroup group = existing(groupId);
        synchronized (group) {
            if (group.getOwner().equals(me)) {
                throw new HyphenateException(603, "the owner cannot leave the group");
            }
            group.admins.remove(me);
            group.members.remove(me);
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = managed(groupId);
        synchronized (group) {
            group.members.remove(username);
        }
    }

    private EMGroup existing(String groupId) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(600, "group " + groupId + " does not exist");
        }
        return group;
    }

    /** A group the logged-in user owns or administers. */
    private EMGroup managed(String groupId) throws HyphenateException {
        String me = client.requireUser();
        EMGroup group = existing(groupId);
        if (!group.getOwner().equals(me) && !group.getAdminList().contains(me)) {
            throw new HyphenateException(603, "only the owner or an admin may do this");
        }
        return group;
    }

    private void addMember(EMGroup group, String user) {
        synchronized (group) {
            if (!group.has(user)) {
                group.members.add(user);
            }
        }
    }

    private List<EMGroup> joined(String user) {
        List<EMGroup> list = new ArrayList<>();
        synchronized (client) {
            for (EMGroup group : client.groups.values()) {
                if (group.has(user)) {
                    list.add(group);
                }
            }
        }
        return list;
    }
}
