/*
 * Implements IDatabase over a plain SQLiteOpenHelper. The helper opens or creates the file on the
 * first getReadableDatabase or getWritableDatabase call, running onCreate once for a new file and
 * onUpgrade when DATABASE_VERSION rises. Reads are wrapped in Maybe.fromCallable so the query runs
 * on each subscription, and every row becomes a UserEntity through readUser.
 */
package com.telvitia.bellerageonline.data.db.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.db.entities.UserEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;

/**
 * The local database: one SQLite file on the device with a users table keyed by guid.
 */
public class AppRoomDatabase extends SQLiteOpenHelper implements IDatabase {

    private static final String DATABASE_NAME = "app_database.db";
    /**
     * Raising this makes onUpgrade drop and recreate the users table on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_USERS = "users";
    private static final String COLUMN_GUID = "guid";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_AVATAR_BASE64 = "avatar_base64";
    private static final String COLUMN_LAST_MODIFIED = "last_modified";

    public AppRoomDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // guid is the NOT NULL primary key, which is what lets addUser replace a row with the same
        // guid.
        db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                + COLUMN_GUID + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_AVATAR_BASE64 + " TEXT, "
                + COLUMN_LAST_MODIFIED + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists; the users table is a cache, so it is simply rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }

    @Override
    public Maybe<UserEntity> getUserByGuid(String guid) {
        // fromCallable completes empty when the callable returns null, which is how a missing guid
        // becomes an empty Maybe.
        return Maybe.fromCallable(() -> {
            // try-with-resources closes the cursor once the row is read, even if readUser throws.
            try (Cursor cursor = getReadableDatabase().query(TABLE_USERS, null,
                    COLUMN_GUID + " = ?", new String[]{guid}, null, null, null)) {
                return cursor.moveToFirst() ? readUser(cursor) : null;
            }
        });
    }

    @Override
    public Maybe<List<UserEntity>> getUsers() {
        return Maybe.fromCallable(() -> {
            List<UserEntity> users = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query(TABLE_USERS, null,
                    null, null, null, null, null)) {
                // The cursor starts before the first row, so the loop visits every row and leaves
                // the list empty for an empty table.
                while (cursor.moveToNext()) {
                    users.add(readUser(cursor));
                }
            }
            return users;
        });
    }

    @Override
    public void addUser(UserEntity user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GUID, user.getGuid());
        values.put(COLUMN_NAME, user.getName());
        values.put(COLUMN_AVATAR_BASE64, user.getAvatarBase64());
        values.put(COLUMN_LAST_MODIFIED, user.getLastModified());
        // CONFLICT_REPLACE deletes the old row with the same guid and inserts this one, so all
        // four columns are overwritten, a null avatar included.
        getWritableDatabase().insertWithOnConflict(TABLE_USERS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void clear(List<UserEntity> users) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers all deletes: either every listed guid is removed, or, if a delete
        // throws before setTransactionSuccessful, endTransaction rolls them all back.
        db.beginTransaction();
        try {
            for (UserEntity user : users) {
                // Only the guid is used; a user missing from the table deletes no rows and raises
                // no error.
                db.delete(TABLE_USERS, COLUMN_GUID + " = ?", new String[]{user.getGuid()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The query selects all columns, so getColumnIndexOrThrow finds each one; NULL columns come
     * back as null strings.
     */
    private static UserEntity readUser(Cursor cursor) {
        return new UserEntity(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GUID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_AVATAR_BASE64)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LAST_MODIFIED)));
    }
}
