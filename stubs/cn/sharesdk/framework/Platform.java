// Stand-in for ShareSDK's platform (QQ, QZone, WeChat). Nothing leaves the machine: the
// platform's client app counts as present when its package is installed on this device, and
// signing in takes the account the client keeps in the device's AccountManager. Answers come on a
// thread of their own, as ShareSDK's do.
package cn.sharesdk.framework;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What a share carries. */
    public static class ShareParams {
        String title;
        String text;
        String imagePath;
        String imageUrl;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        boolean isEmpty() {
            return TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && TextUtils.isEmpty(imagePath)
                    && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(url);
        }
    }

    private final String name;
    private final String clientPackage;
    private final String accountType;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String clientPackage, String accountType) {
        this.name = name;
        this.clientPackage = clientPackage;
        this.accountType = accountType;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's client app is installed. */
    public boolean isClientValid() {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs in when not signed in yet, then reports the account (ACTION_USER_INFOR). */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        new Thread(() -> {
            if (!isClientValid()) {
                l.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not installed"));
                return;
            }
            if (!db.isValid()) {
                Context context = MobSDK.getContext();
                Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
                if (accounts.length == 0) {
                    l.onCancel(this, ACTION_USER_INFOR);
                    return;
                }
                String user = accounts[0].name;
                // Ids stay the same for the same account: openid per platform, unionid per client.
                db.put("userID", digest(name + ":" + user));
                db.put("openid", digest(name + ":" + user));
                db.put("unionid", digest(accountType + ":" + user));
                db.put("nickname", user);
                db.put("icon", "");
                db.put("gender", "");
                // The token here is a random UUID; ShareSDK stores the access token the platform
                // issues on sign-in.
                db.put("token", UUID.randomUUID().toString());
            }
            // The account argument is ignored here and the answer holds only the nickname;
            // ShareSDK uses the argument to name whose profile to fetch.
            HashMap<String, Object> res = new HashMap<>();
            res.put("nickname", db.getUserName());
            l.onComplete(this, ACTION_USER_INFOR, res);
        }, "ShareSDK").start();
    }

    /**
     * removeCookie is ignored here; ShareSDK also clears the platform's web cookies when it is
     * true.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** The client completes a share that carries something and cancels an empty one. */
    public void share(final ShareParams params) {
        final PlatformActionListener l = listener;
        new Thread(() -> {
            if (!isClientValid()) {
                l.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
            } else if (params.isEmpty()) {
                l.onCancel(this, ACTION_SHARE);
            } else {
                l.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            }
        }, "ShareSDK").start();
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
