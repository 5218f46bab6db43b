/*
 * Reads and writes the request table and the unread-count table of the current user's database,
 * taking the database from DbOpenHelper.getInstance in each method. Requests map column by column
 * to InviteMessage objects, with the status kept as its enum ordinal: saveMessage writes the
 * ordinal and getMessagesList indexes values() with it. The unread count is one row, rewritten
 * inside a transaction.
 */
package com.lannelix.moeet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lannelix.moeet.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend and group requests kept in the local database, and how many of them are unread.
 */
public class InviteMessgeDao {
    /**
     * Used only to reach DbOpenHelper.getInstance.
     */
    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    /** All requests, oldest first. */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<>();
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(DbOpenHelper.INVITE_TABLE, null, null, null, null, null,
                DbOpenHelper.INVITE_ID + " ASC");
        try {
            // values() returns a new array copy on each call, so it is fetched once, before the
            // loop.
            InviteMessage.InviteMessageStatus[] statuses = InviteMessage.InviteMessageStatus.values();
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                msg.setId(cursor.getInt(cursor.getColumnIndex(DbOpenHelper.INVITE_ID)));
                msg.setFrom(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_FROM)));
                msg.setGroupId(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_GROUP_ID)));
                msg.setGroupName(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_GROUP_NAME)));
                msg.setReason(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_REASON)));
                msg.setGroupInviter(cursor.getString(cursor.getColumnIndex(DbOpenHelper.INVITE_GROUP_INVITER)));
                // A stored 2 maps to statuses[2], BEAGREED. A number beyond the enum's last
                // ordinal throws ArrayIndexOutOfBoundsException.
                msg.setStatus(statuses[cursor.getInt(cursor.getColumnIndex(DbOpenHelper.INVITE_STATUS))]);
                messages.add(msg);
            }
        } finally {
            // In finally, so the cursor is closed even when mapping a row throws.
            cursor.close();
        }
        return messages;
    }

    /** Keeps a new request. */
    public void saveMessage(InviteMessage msg) {
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.INVITE_FROM, msg.getFrom());
        values.put(DbOpenHelper.INVITE_GROUP_ID, msg.getGroupId());
        values.put(DbOpenHelper.INVITE_GROUP_NAME, msg.getGroupName());
        values.put(DbOpenHelper.INVITE_REASON, msg.getReason());
        // Stored as an ordinal, so reordering InviteMessageStatus changes what existing rows mean.
        // A null status throws NullPointerException here.
        values.put(DbOpenHelper.INVITE_STATUS, msg.getStatus().ordinal());
        values.put(DbOpenHelper.INVITE_GROUP_INVITER, msg.getGroupInviter());
        // No id is put, so SQLite assigns the next AUTOINCREMENT value. The returned row id is not
        // used.
        DbOpenHelper.getInstance(context).getWritableDatabase().insert(DbOpenHelper.INVITE_TABLE, null, values);
    }

    /**
     * Writes the given columns into the row with this id. Keys must be DbOpenHelper column names,
     * and a status must be given as its ordinal for getMessagesList to read it back.
     */
    public void updateMessage(int msgId, ContentValues values) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        db.update(DbOpenHelper.INVITE_TABLE, values, DbOpenHelper.INVITE_ID + " = ?",
                new String[]{String.valueOf(msgId)});
    }

    /** Removes the requests of one user. */
    public void deleteMessage(String from) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        // Deletes every row whose sender column equals this name, whatever its group id.
        db.delete(DbOpenHelper.INVITE_TABLE, DbOpenHelper.INVITE_FROM + " = ?", new String[]{from});
    }

    /** Removes the requests about one group. */
    public void deleteGroupMessage(String groupId) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        db.delete(DbOpenHelper.INVITE_TABLE, DbOpenHelper.INVITE_GROUP_ID + " = ?", new String[]{groupId});
    }

    public void saveUnreadMessageCount(int count) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        // Delete and insert share one transaction, so a failure keeps the old count rather than
        // leaving the table empty. Example: saving 3 and then 5 leaves one row holding 5.
        db.beginTransaction();
        try {
            db.delete(DbOpenHelper.UNREAD_TABLE, null, null);
            ContentValues values = new ContentValues();
            values.put(DbOpenHelper.UNREAD_COUNT, count);
            db.insert(DbOpenHelper.UNREAD_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
