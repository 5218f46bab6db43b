// Stand-in for the EaseUI kit's presenter of one chat row. The app returns none, so the message
// list draws its own rows.
package com.hyphenate.easeui.widget.presenter;

public abstract class EaseChatRowPresenter {
}
