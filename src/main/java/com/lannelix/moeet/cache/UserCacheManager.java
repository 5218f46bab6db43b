package com.lannelix.moeet.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMMessage;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.db.DbOpenHelper;

/**
 * Nicknames and avatars of other users, cached for a day so chat screens can show them without
 * asking the server.
 */
public class UserCacheManager {
    /** How long a saved profile stays fresh. */
    private static final long EXPIRE_MILLIS = 24L * 60 * 60 * 1000;

    /** One cached profile. */
    public static class UserCacheInfo {
        private String nickName;
        private String avatarUrl;
        private String uniqueId;
        private String alias;
        /**
         * The absolute time in milliseconds at which the entry goes stale, not the time it was
         * saved.
         */
        private long expiredTime;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getAlias() {
            return alias;
        }
    }

    private static SQLiteDatabase db() {
        return DbOpenHelper.getInstance(WFApplication.getInstance()).getWritableDatabase();
    }

    /** The cached profile of a user, or null when there is none. */
    public static UserCacheInfo get(String userId) {
        Cursor cursor = db().query(DbOpenHelper.USER_CACHE_TABLE, null, DbOpenHelper.CACHE_USER_ID + " = ?",
                new String[]{userId}, null, null, null);
        try {
            // Stale rows are still returned. Freshness is judged only by notExistedOrExpired.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserCacheInfo info = new UserCacheInfo();
            // getColumnIndex gives -1 for a missing column, and reading -1 throws, so the table
            // must keep all of these columns.
            info.nickName = cursor.getString(cursor.getColumnIndex(DbOpenHelper.CACHE_NICK_NAME));
            info.avatarUrl = cursor.getString(cursor.getColumnIndex(DbOpenHelper.CACHE_AVATAR));
            info.uniqueId = cursor.getString(cursor.getColumnIndex(DbOpenHelper.CACHE_UNIQUE_ID));
            info.alias = cursor.getString(cursor.getColumnIndex(DbOpenHelper.CACHE_ALIAS));
            info.expiredTime = cursor.getLong(cursor.getColumnIndex(DbOpenHelper.CACHE_EXPIRED_TIME));
            return info;
        } finally {
            cursor.close();
        }
    }

    /** Whether the user has no cached profile, or one older than a day. */
    public static boolean notExistedOrExpired(String userId) {
        UserCacheInfo info = get(userId);
        // A profile saved at time T stays fresh until T + 86,400,000 ms.
        return info == null || info.expiredTime < System.currentTimeMillis();
    }

    /** Caches a user's profile for a day, replacing the one saved before. */
    public static void save(String userId, String nickName, String avatarUrl, String uniqueId, String alias) {
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.CACHE_USER_ID, userId);
        values.put(DbOpenHelper.CACHE_NICK_NAME, nickName);
        values.put(DbOpenHelper.CACHE_AVATAR, avatarUrl);
        values.put(DbOpenHelper.CACHE_UNIQUE_ID, uniqueId);
        values.put(DbOpenHelper.CACHE_ALIAS, alias);
        values.put(DbOpenHelper.CACHE_EXPIRED_TIME, System.currentTimeMillis() + EXPIRE_MILLIS);
        // A conflicting row is deleted and replaced by this one, so every column must be given
        // again. This is why saveMsgExt passes on the old unique id and alias.
        db().insertWithOnConflict(DbOpenHelper.USER_CACHE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Puts the sender's id, nickname and avatar into an outgoing chat message, so the receiver can
     * show them.
     */
    public static void setMsgExt(EMMessage message) {
        // These attribute names must match the ones saveMsgExt reads on the receiving side.
        SPUtils user = SPUtils.getInstance("UserInfo");
        message.setAttribute("ChatUserId", user.getString("loginid"));
        message.setAttribute("ChatUserNick", user.getString("nickname"));
        message.setAttribute("ChatUserPic", user.getString("avatar"));
    }

    /**
     * Caches the nickname and avatar a received chat message carries (setMsgExt) as its sender's;
     * the cached unique id and alias stay.
     */
    public static void saveMsgExt(EMMessage message) {
        String nickName = message.getStringAttribute("ChatUserNick", null);
        // Messages without a nickname, such as those whose sender never called setMsgExt, leave
        // the cache untouched.
        if (!TextUtils.isEmpty(nickName)) {
            // The old row is read before save, because save replaces the whole row.
            UserCacheInfo old = get(message.getFrom());
            // A missing picture attribute is saved as null and replaces any cached avatar.
            save(message.getFrom(), nickName, message.getStringAttribute("ChatUserPic", null),
                    old == null ? null : old.uniqueId, old == null ? null : old.alias);
        }
    }
}
