/*
 * Loads and replaces the contact table of the current user's database, with each method taking the
 * database from DbOpenHelper.getInstance. Rows become EaseUser objects keyed by user name. Saving
 * deletes every row and inserts the given users inside one transaction.
 */
package com.lannelix.moeet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat contacts kept in the local database.
 */
public class UserDao {
    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /** The stored contacts by user name. */
    public Map<String, EaseUser> getContactList() {
        // LinkedHashMap keeps the cursor's row order in the returned map.
        Map<String, EaseUser> users = new LinkedHashMap<>();
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(DbOpenHelper.CONTACT_TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex(DbOpenHelper.CONTACT_USERNAME)));
                user.setNickname(cursor.getString(cursor.getColumnIndex(DbOpenHelper.CONTACT_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(DbOpenHelper.CONTACT_AVATAR)));
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /** Replaces the stored contacts with these. */
    public void saveContactList(Iterable<EaseUser> users) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first makes the save a full replacement: contacts missing from users
            // disappear, and an empty users leaves the table empty.
            db.delete(DbOpenHelper.CONTACT_TABLE, null, null);
            for (EaseUser user : users) {
                ContentValues values = new ContentValues();
                values.put(DbOpenHelper.CONTACT_USERNAME, user.getUsername());
                values.put(DbOpenHelper.CONTACT_NICK, user.getNickname());
                values.put(DbOpenHelper.CONTACT_AVATAR, user.getAvatar());
                // A duplicate username breaks the primary key, so insert returns -1 for that row
                // and the loop goes on.
                db.insert(DbOpenHelper.CONTACT_TABLE, null, values);
            }
            // Without this mark, endTransaction rolls back and the old contacts stay.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteContact(String username) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        // Removes at most one row, because username is the primary key.
        db.delete(DbOpenHelper.CONTACT_TABLE, DbOpenHelper.CONTACT_USERNAME + " = ?", new String[]{username});
    }
}
