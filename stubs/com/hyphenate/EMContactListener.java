// Stand-in for the Hyphenate chat SDK's contact listener (com.hyphenate.EMContactListener): the
// friend requests to the signed-in user and the answers to its own requests, called on the
// chat client's thread.
package com.hyphenate;

public interface EMContactListener {
    /**
     * Hyphenate's EMContactListener also has onContactAdded and onContactDeleted.
     */
    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
