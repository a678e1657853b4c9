/*
 * Stores and queries bookmarks in a private SQLite database through a nested SQLiteOpenHelper,
 * which creates the bookmarks table on first use. Every public method opens the database, runs one
 * statement and closes it before returning, so no connection outlives a call. Rows are keyed by an
 * autoincrement _id, while lookups and deletes match on the item id or the Urdu text, and the
 * table requires neither of these to be unique.
 */
package com.melrorio.speakurdu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.speakurdu.pojo.DataModelBookMarkBasic;

import java.util.ArrayList;

/**
 * Bookmarks of learning rows, in their own database "bookMarkBasic". Each row keeps the item's id
 * as text, and type holds the name of the topic that lists the item.
 */
public class DBBookMarkBasic {
    BookMarkHelper helper;

    public DBBookMarkBasic(Context context) {
        helper = new BookMarkHelper(context);
    }

    /**
     * Returns the new _id, or -1 when the insert fails.
     */
    public long insertData(String id, String category, String english, String urdu, String type, String flag) {
        ContentValues contentValues = new ContentValues();
        // The id is stored as TEXT, and nothing here stops the same id from being inserted twice.
        contentValues.put(BookMarkHelper.ID, id);
        contentValues.put(BookMarkHelper.CATEGORY, category);
        contentValues.put(BookMarkHelper.ENGLISH, english);
        contentValues.put(BookMarkHelper.URDU, urdu);
        contentValues.put(BookMarkHelper.TYPE, type);
        // flag is written, but getDataAll does not read it back.
        contentValues.put(BookMarkHelper.FLAG, flag);
        SQLiteDatabase db = helper.getWritableDatabase();
        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing.
        long rowId = db.insert(BookMarkHelper.TABLE_NAME, null, contentValues);
        db.close();
        return rowId;
    }

    /**
     * Whether the item with this id is bookmarked.
     */
    public boolean hasWordsBKTbl(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The id is bound as a parameter, so it is compared as text and needs no quoting.
        Cursor cr = db.rawQuery(
                "SELECT * FROM " + BookMarkHelper.TABLE_NAME + " WHERE " + BookMarkHelper.ID + " = ?", new String[]{id});
        // True for one or more matching rows, so an item inserted twice still reads as bookmarked.
        boolean exists = cr.getCount() > 0;
        cr.close();
        db.close();
        return exists;
    }

    /**
     * Deletes by the item id. Returns the number of rows removed.
     */
    public int deleteBookMarkWord(String id) {
        return delete(BookMarkHelper.ID, id);
    }

    /**
     * Deletes by the Urdu text. Returns the number of rows removed.
     */
    public int delete(String urdu) {
        // Removes every row with that Urdu text, which may cover several items or topics.
        return delete(BookMarkHelper.URDU, urdu);
    }

    private int delete(String column, String value) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A count of zero means that nothing matched; it is not an error.
        int count = db.delete(BookMarkHelper.TABLE_NAME, column + " = ?", new String[]{value});
        db.close();
        return count;
    }

    /**
     * Every bookmark, oldest first.
     */
    public ArrayList<DataModelBookMarkBasic> getDataAll() {
        ArrayList<DataModelBookMarkBasic> bookmarks = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Ordering by the autoincrement _id gives insertion order.
        Cursor cursor = db.query(BookMarkHelper.TABLE_NAME, null, null, null, null, null, BookMarkHelper.UID);
        while (cursor.moveToNext()) {
            // The stored text id is read back with getInt, which converts numeric text such as
            // "42" to 42, and the bookmark's own _id becomes index.
            bookmarks.add(new DataModelBookMarkBasic(
                    cursor.getInt(cursor.getColumnIndexOrThrow(BookMarkHelper.ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(BookMarkHelper.CATEGORY)),
                    cursor.getString(cursor.getColumnIndexOrThrow(BookMarkHelper.ENGLISH)),
                    cursor.getString(cursor.getColumnIndexOrThrow(BookMarkHelper.URDU)),
                    cursor.getString(cursor.getColumnIndexOrThrow(BookMarkHelper.TYPE)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(BookMarkHelper.UID))));
        }
        cursor.close();
        db.close();
        return bookmarks;
    }

    static class BookMarkHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "bookMarkBasic";
        private static final String TABLE_NAME = "bookmarks";
        /**
         * Raising this makes existing installs call onUpgrade instead of onCreate.
         */
        private static final int DATABASE_Version = 1;
        private static final String UID = "_id";
        private static final String ID = "id";
        private static final String CATEGORY = "category";
        private static final String ENGLISH = "english";
        private static final String URDU = "urdu";
        private static final String TYPE = "type";
        private static final String FLAG = "flag";
        /**
         * onCreate runs this only when the database file does not exist yet.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " TEXT, " + CATEGORY + " TEXT, " + ENGLISH + " TEXT, " + URDU + " TEXT, " + TYPE + " TEXT, " + FLAG + " TEXT);";

        BookMarkHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_Version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
