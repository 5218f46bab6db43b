/*
 * Opens one SQLite file per chat user and creates its four tables the first time that file is
 * opened. InviteMessgeDao and UserDao call getInstance in each method and name tables and columns
 * through the constants here. getInstance replaces the shared helper when the signed-in user
 * changes, closing the previous one, so reads and writes go to the current user's file.
 */
package com.lannelix.moeet.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * The local database of the signed-in chat user, "<user>_demo.db": contacts, friend and group
 * requests, their unread count, and the cached profiles of other users.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * Handed to SQLiteOpenHelper. Raising it makes SQLiteOpenHelper call onUpgrade for files
     * created at a lower version.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The shared helper for whichever user's file was opened last. getInstance replaces it when
     * the current user's file name differs.
     */
    private static DbOpenHelper instance;

    static final String CONTACT_TABLE = "contacts";
    static final String CONTACT_USERNAME = "username";
    static final String CONTACT_NICK = "nick";
    static final String CONTACT_AVATAR = "avatar";

    static final String INVITE_TABLE = "new_friends_msgs";
    static final String INVITE_ID = "id";
    static final String INVITE_FROM = "username";
    static final String INVITE_GROUP_ID = "groupid";
    static final String INVITE_GROUP_NAME = "groupname";
    static final String INVITE_REASON = "reason";
    static final String INVITE_STATUS = "status";
    static final String INVITE_GROUP_INVITER = "groupinviter";

    /**
     * Holds one row: saveUnreadMessageCount deletes every row before inserting the new count.
     */
    static final String UNREAD_TABLE = "unread_msg_count";
    static final String UNREAD_COUNT = "count";

    /**
     * Public, unlike the constants above, so code outside this package can reach the user cache
     * table.
     */
    public static final String USER_CACHE_TABLE = "user_cache";
    public static final String CACHE_USER_ID = "user_id";
    public static final String CACHE_NICK_NAME = "nick_name";
    public static final String CACHE_AVATAR = "avatar";
    public static final String CACHE_UNIQUE_ID = "unique_id";
    public static final String CACHE_ALIAS = "alias";
    public static final String CACHE_EXPIRED_TIME = "expired_time";

    private DbOpenHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    /** The helper of the current chat user's database; a change of user opens that user's file. */
    public static synchronized DbOpenHelper getInstance(Context context) {
        // Example: current user alice gives alice_demo.db. If getCurrentUser returns null, string
        // concatenation gives null_demo.db.
        String name = EMClient.getInstance().getCurrentUser() + "_demo.db";
        if (instance == null || !name.equals(instance.getDatabaseName())) {
            if (instance != null) {
                // Closes the previous user's helper and its open database before the helper is
                // switched to another file.
                instance.close();
            }
            // The application context is kept because the static instance outlives any single
            // Activity.
            instance = new DbOpenHelper(context.getApplicationContext(), name);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CONTACT_TABLE + " ("
                + CONTACT_USERNAME + " TEXT PRIMARY KEY, "
                + CONTACT_NICK + " TEXT, "
                + CONTACT_AVATAR + " TEXT)");
        // status holds InviteMessageStatus ordinals. The AUTOINCREMENT id gives the insertion
        // order that getMessagesList sorts by.
        db.execSQL("CREATE TABLE " + INVITE_TABLE + " ("
                + INVITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + INVITE_FROM + " TEXT, "
                + INVITE_GROUP_ID + " TEXT, "
                + INVITE_GROUP_NAME + " TEXT, "
                + INVITE_REASON + " TEXT, "
                + INVITE_STATUS + " INTEGER, "
                + INVITE_GROUP_INVITER + " TEXT)");
        db.execSQL("CREATE TABLE " + UNREAD_TABLE + " (" + UNREAD_COUNT + " INTEGER)");
        db.execSQL("CREATE TABLE " + USER_CACHE_TABLE + " ("
                + CACHE_USER_ID + " TEXT PRIMARY KEY, "
                + CACHE_NICK_NAME + " TEXT, "
                + CACHE_AVATAR + " TEXT, "
                + CACHE_UNIQUE_ID + " TEXT, "
                + CACHE_ALIAS + " TEXT, "
                + CACHE_EXPIRED_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
