/*
 * Holds the user's invite code and the invited entries, each with only an id and a status.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The user's invite code and the users invited with it.
 */
public class InvitationBean {
    private String invite_code;
    /**
     * Null when unset, so callers need to check before iterating.
     */
    private List<InvitationBean.ListBean> list;

    public String getInvite_code() {
        return invite_code;
    }

    public List<InvitationBean.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
