// Stand-in for the EaseUI kit's base of the chat input row. The app's input bar
// (EaseChatInputMenu2) builds its own row, so only the type is used.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {
    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
