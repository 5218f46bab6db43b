package com.lannelix.moeet.domain;

/**
 * A friend request, a request to join a group or a group invitation, as kept in the local
 * database.
 */
public class InviteMessage {
    /** Where a request stands. It is stored by ordinal, so new values go at the end. */
    public enum InviteMessageStatus {
        /** someone asked to be my friend */
        BEINVITEED,
        /** my friend request was refused */
        BEREFUSED,
        /** my friend request was accepted */
        BEAGREED,
        /** someone asked to join my group */
        BEAPPLYED,
        /** I accepted */
        AGREED,
        /** I refused */
        REFUSED,
        /** I was invited into a group */
        GROUPINVITATION,
        /** a group invitation I sent was accepted */
        GROUPINVITATION_ACCEPTED,
        /** a group invitation I sent was declined */
        GROUPINVITATION_DECLINED,
        /** the same actions done on another device of this account */
        MULTI_DEVICE_CONTACT_ADD,
        MULTI_DEVICE_CONTACT_BAN,
        MULTI_DEVICE_CONTACT_ALLOW,
        MULTI_DEVICE_CONTACT_ACCEPT,
        MULTI_DEVICE_CONTACT_DECLINE,
        MULTI_DEVICE_GROUP_CREATE,
        MULTI_DEVICE_GROUP_DESTROY,
        MULTI_DEVICE_GROUP_JOIN,
        MULTI_DEVICE_GROUP_LEAVE,
        MULTI_DEVICE_GROUP_APPLY,
        MULTI_DEVICE_GROUP_APPLY_ACCEPT,
        MULTI_DEVICE_GROUP_APPLY_DECLINE,
        MULTI_DEVICE_GROUP_INVITE,
        MULTI_DEVICE_GROUP_INVITE_ACCEPT,
        MULTI_DEVICE_GROUP_INVITE_DECLINE,
        MULTI_DEVICE_GROUP_KICK,
        MULTI_DEVICE_GROUP_BAN,
        MULTI_DEVICE_GROUP_ALLOW,
        MULTI_DEVICE_GROUP_BLOCK,
        MULTI_DEVICE_GROUP_UNBLOCK,
        MULTI_DEVICE_GROUP_ASSIGN_OWNER,
        MULTI_DEVICE_GROUP_ADD_ADMIN,
        MULTI_DEVICE_GROUP_REMOVE_ADMIN,
        MULTI_DEVICE_GROUP_ADD_MUTE,
        /**
         * Last value, ordinal 33. For example, ordinal 9 is MULTI_DEVICE_CONTACT_ADD, and
         * inserting a value before it would make stored 9s read as the new value.
         */
        MULTI_DEVICE_GROUP_REMOVE_MUTE
    }

    /**
     * The database row id. It is set only when a row is read back, and stays 0 on a message built
     * for saveMessage.
     */
    private int id;
    private String from;
    private String reason;
    /**
     * Must be non-null before saveMessage, which stores its ordinal.
     */
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;
    private String groupInviter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }
}
