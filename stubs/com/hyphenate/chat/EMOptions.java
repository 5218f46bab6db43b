// Stand-in for the Hyphenate chat SDK's client options.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    /** With auto login on, a login is kept across restarts until logout. */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
