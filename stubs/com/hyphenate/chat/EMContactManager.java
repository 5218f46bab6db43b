// Stand-in for the Hyphenate chat SDK's contact manager, over the in-process service of EMClient.
// The other side of a friend request accepts it at once, so an added contact is listed for both.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return client.listOf(client.contacts, client.requireUser());
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.requireUser();
        if (TextUtils.isEmpty(username) || username.equals(me)) {
            throw new HyphenateException(101, "invalid user to add: " + username);
        }
        befriend(me, username);
    }

    public void acceptInvitation(String username) throws HyphenateException {
        befriend(client.requireUser(), username);
    }

    /** Nothing is kept for a request, so declining only checks the login. */
    public void declineInvitation(String username) throws HyphenateException {
        client.requireUser();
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
