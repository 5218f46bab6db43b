// Stand-in for the Hyphenate chat SDK's contact manager, over the in-process service of EMClient.
// A friend request waits for the other side to accept or decline it; the request and the answer
// reach the other user's contact listener when that user next signs in.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final EMClient client;
    private EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /**
     * Reads the in-memory contact set of the signed-in user, making no network request, unlike the
     * SDK, which asks the server for the list.
     */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        return client.listOf(client.contacts, client.requireUser());
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.requireUser();
        if (TextUtils.isEmpty(username) || username.equals(me)) {
            throw new HyphenateException(101, "invalid user to add: " + username);
        }
        synchronized (client) {
            requestsTo(username).put(me, reason);
            // The notice waits in memory and is told only at the invitee's next login; the SDK
            // hands an invitation to a connected invitee's listener as it arrives.
            notice(username, "invited", me, reason);
        }
    }

    public void acceptInvitation(String username) throws HyphenateException {
        String me = answer(username);
        synchronized (client) {
            befriend(me, username);
            notice(username, "accepted", me, null);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        String me = answer(username);
        synchronized (client) {
            notice(username, "declined", me, null);
        }
    }

    /** Takes the request from username to the signed-in user off the list; the user's name. */
    private String answer(String username) throws HyphenateException {
        String me = client.requireUser();
        synchronized (client) {
            if (requestsTo(me).remove(username) == null) {
                throw new HyphenateException(404, "no friend request from " + username);
            }
        }
        return me;
    }

    private Map<String, String> requestsTo(String user) {
        Map<String, String> requests = client.requests.get(user);
        if (requests == null) {
            requests = new LinkedHashMap<>();
            client.requests.put(user, requests);
        }
        return requests;
    }

    private void notice(String user, String kind, String from, String reason) {
        List<String[]> due = client.notices.get(user);
        if (due == null) {
            due = new ArrayList<>();
            client.notices.put(user, due);
        }
        due.add(new String[]{kind, from, reason});
    }

    /** Hands the user's requests and answers not yet told to the listener (after a login). */
    void deliver(String user) {
        EMContactListener to = listener;
        List<String[]> due;
        synchronized (client) {
            due = to == null ? null : client.notices.remove(user);
        }
        if (due == null) {
            return;
        }
        for (String[] notice : due) {
            if (notice[0].equals("invited")) {
                to.onContactInvited(notice[1], notice[2]);
            } else if (notice[0].equals("accepted")) {
                to.onFriendRequestAccepted(notice[1]);
            } else {
                to.onFriendRequestDeclined(notice[1]);
            }
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        String me = client.requireUser();
        synchronized (client) {
            client.setOf(client.contacts, me).remove(username);
            client.setOf(client.contacts, username).remove(me);
        }
    }

    public List<String> getBlackListUsernames() {
        return client.listOf(client.blackLists, client.getCurrentUser());
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        String me = client.requireUser();
        synchronized (client) {
            client.setOf(client.blackLists, me).remove(username);
        }
    }

    private void befriend(String me, String other) {
        synchronized (client) {
            client.setOf(client.contacts, me).add(other);
            client.setOf(client.contacts, other).add(me);
        }
    }
}
