// Stand-in for the EaseUI fork's user helpers: a chat user's profile as the app's profile provider
// gives it, shown in the app's views.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    private static EaseUser known(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /** The user's profile; a user the app has no profile for shows under the user name. */
    public static EaseUser getUserInfo(String username) {
        EaseUser user = known(username);
        // EaseUI gives null for an unknown user; this stub builds a bare one.
        return user != null ? user : new EaseUser(username);
    }

    /** Whether the app has a profile of the user yet: a contact known only by its user name has none. */
    public static boolean getIsAdded(String username) {
        EaseUser user = known(username);
        return user != null && !username.equals(user.getNickname());
    }

    /**
     * Shows the user's avatar: a drawable id or a file on this device. Returns 1 when the app has
     * the user's profile, 0 when not.
     */
    public static int setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = known(username);
        String avatar = user == null ? null : user.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            if (TextUtils.isDigitsOnly(avatar)) {
                imageView.setImageResource(Integer.parseInt(avatar));
            } else if (!avatar.startsWith("http")) {
                imageView.setImageURI(Uri.parse(avatar));
            }
        }
        return user == null ? 0 : 1;
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getUserInfo(username).getNickname());
        }
    }

    /** Shows the user's public ID as "ID 123", or nothing when it is not known. */
    public static void setUserUNCID(String username, TextView textView) {
        if (textView != null) {
            String uncid = getUserInfo(username).getUncid();
            textView.setText(TextUtils.isEmpty(uncid) ? "" : "ID " + uncid);
        }
    }
}
