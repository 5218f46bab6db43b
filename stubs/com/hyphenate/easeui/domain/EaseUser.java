// Stand-in for the EaseUI kit's chat user (this app's fork adds the alias, the shown ID and the
// picked flag).
package com.hyphenate.easeui.domain;

import android.icu.text.Transliterator;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String alias;
    private String uncid;
    private String initialLetter;
    private boolean select;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The user name stands in for a missing nickname. */
    public String getNickname() {
        return nickname == null ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        initialLetter = null;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The name the logged-in user gave this user (remark). */
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The ID shown to people (not the chat user name). */
    public String getUncid() {
        return uncid;
    }

    public void setUncid(String uncid) {
        this.uncid = uncid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The letter the user is filed under: the nickname's first letter, in capitals; for a Chinese
     * character the first letter of its pinyin; "#" for anything else.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            String name = getNickname();
            String latin = name == null || name.isEmpty() ? ""
                    : Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name.substring(0, 1));
            char c = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
            initialLetter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }
        return initialLetter;
    }
}
