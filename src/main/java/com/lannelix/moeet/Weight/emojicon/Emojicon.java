package com.lannelix.moeet.Weight.emojicon;

import java.io.Serializable;

/**
 * One emoji as the text it is typed as.
 */
public class Emojicon implements Serializable {

    /**
     * This can be more than one char, because these emojis lie above U+FFFF and take a surrogate
     * pair.
     */
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
