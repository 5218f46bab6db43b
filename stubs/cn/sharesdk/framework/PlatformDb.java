// Stand-in for ShareSDK's record of the account a platform is signed in with.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    private JSONObject data = new JSONObject();

    synchronized void put(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    synchronized void clear() {
        data = new JSONObject();
    }

    /**
     * This only checks that a token exists; ShareSDK also checks whether the token has expired.
     */
    synchronized boolean isValid() {
        return data.has("token");
    }

    public synchronized String getUserName() {
        return data.optString("nickname");
    }

    public synchronized String getUserGender() {
        return data.optString("gender");
    }

    /** The record as JSON: userID, openid, unionid, nickname, icon, gender, token. */
    public synchronized String exportData() {
        return data.toString();
    }
}
