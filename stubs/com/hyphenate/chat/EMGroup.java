// Stand-in for the Hyphenate chat SDK's group, as kept by the in-process service of EMClient.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroup {
    final String groupId;
    final String groupName;
    final String owner;
    final boolean memberOnly;
    /** Members other than the owner and the admins. */
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> admins = new LinkedHashSet<>();
    /** Join applications waiting for the owner: user name to reason. */
    final Map<String, String> applications = new LinkedHashMap<>();
    volatile String description;

    EMGroup(String groupId, String groupName, String owner, boolean memberOnly) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.memberOnly = memberOnly;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    /** Whether joining needs the owner's approval. */
    public boolean isMemberOnly() {
        return memberOnly;
    }

    /** Nothing in the app blocks a group's messages, so they always come through. */
    public boolean isMsgBlocked() {
        // Hyphenate's EMGroup reports true once the user blocks the group's messages.
        return false;
    }

    synchronized boolean has(String user) {
        return owner.equals(user) || admins.contains(user) || members.contains(user);
    }

    synchronized List<String> everyone() {
        List<String> all = new ArrayList<>();
        all.add(owner);
        all.addAll(admins);
        all.addAll(members);
        return all;
    }
}
