// Stand-in for the Hyphenate chat SDK's image message body.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    /** No server makes a thumbnail here; the receiver reads the sender's file. */
    public String getThumbnailUrl() {
        return getLocalUrl();
    }
}
