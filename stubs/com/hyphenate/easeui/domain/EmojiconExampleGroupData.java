// Stand-in for the EaseUI kit's example group of big expressions: the 16 faces from U+1F600,
// coded em_1001 to em_1016.
package com.hyphenate.easeui.domain;

import java.util.ArrayList;
import java.util.List;

public class EmojiconExampleGroupData {
    public static EaseEmojiconGroupEntity getData() {
        List<EaseEmojicon> list = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            list.add(new EaseEmojicon("em_" + (1001 + i), new String(Character.toChars(0x1F600 + i)),
                    EaseEmojicon.Type.BIG_EXPRESSION));
        }
        return new EaseEmojiconGroupEntity(list);
    }
}
