// Stand-in for the Hyphenate chat SDK's video message body.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int length;

    /** The message list shows no thumbnails, so thumbnailPath is not kept. */
    public EMVideoMessageBody(String videoPath, String thumbnailPath, int length) {
        super(videoPath);
        this.length = length;
    }

    /** Length in seconds. */
    public int getDuration() {
        return length;
    }
}
