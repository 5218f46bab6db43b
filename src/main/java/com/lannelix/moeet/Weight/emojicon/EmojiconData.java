package com.lannelix.moeet.Weight.emojicon;

/**
 * The emojis the emoji keyboard offers: the Unicode emoticon faces U+1F600 to U+1F64F.
 */
public class EmojiconData {

    public static final Emojicon[] DATA = build(0x1F600, 0x1F64F);

    private static Emojicon[] build(int first, int last) {
        Emojicon[] data = new Emojicon[last - first + 1];
        for (int codePoint = first; codePoint <= last; codePoint++) {
            // Each code point gives a two-char surrogate pair. The range holds 0x50 = 80 entries.
            data[codePoint - first] = new Emojicon(new String(Character.toChars(codePoint)));
        }
        return data;
    }
}
