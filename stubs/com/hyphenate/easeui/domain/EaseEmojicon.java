// Stand-in for the EaseUI kit's emoji: its text and, for a big expression, the code sent with it.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    public enum Type { NORMAL, BIG_EXPRESSION }

    private final String identityCode;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(String identityCode, String emojiText, Type type) {
        this.identityCode = identityCode;
        this.emojiText = emojiText;
        this.type = type;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
