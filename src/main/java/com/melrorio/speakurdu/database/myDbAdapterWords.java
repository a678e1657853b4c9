/*
 * Keeps bookmarked words in a separate SQLite database, "myDatabase", whose single table the
 * nested helper creates on first open. Each row holds an auto-assigned `_id`, the bookmarked
 * word's id stored as text, the word and its meaning. Callers delete rows by `_id` but check for a
 * bookmark by the word id, so the two keys must not be mixed up.
 */
package com.melrorio.speakurdu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.speakurdu.pojo.BookMarkDataModel;

import java.util.ArrayList;

public class myDbAdapterWords {
    myDbHelper myhelper;

    public myDbAdapterWords(Context context)
    {
        myhelper = new myDbHelper(context);
    }

    /**
     * Returns the new `_id`, or -1 if the insert fails. Nothing in the schema stops duplicates, so
     * calling `hasWordsBKTbl` first is the only way to avoid bookmarking one word twice.
     */
    public long insertData(String wordId,String word,String meaning)
    {
        SQLiteDatabase dbb = myhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(myDbHelper.ID,wordId);
        contentValues.put(myDbHelper.WORD,word);
        contentValues.put(myDbHelper.MEANING,meaning);
        long id = dbb.insert(myDbHelper.TABLE_NAME, null , contentValues);
        Log.d("*idd",id+"");
        return id;
    }
    /**
     * Matches the auto-assigned `_id` column, not the stored word id; returns the number of rows
     * removed, which is 0 when none match.
     */
    public int deleteBookMarkWord(String id)
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        int count =db.delete(myDbHelper.TABLE_NAME ,myDbHelper.UID+" = ?",new String[]{id});
        Log.d("*countttt",count+"");
        return count;
    }

    /**
     * Looks up the word-id column. It closes the database afterwards, and the next helper call
     * opens it again.
     */
    public boolean hasWordsBKTbl(String id) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        Cursor cr = db.rawQuery("SELECT * FROM myTable WHERE id =?",  new String[]{id});
        boolean exists = (cr.getCount() > 0);
        cr.close();
        db.close();
        return exists;

    }

    /**
     * Reads columns by name, so their order does not matter. `setId` gets the row's `_id` and
     * `setSaveId` gets the word id. With no ORDER BY, rows come back in whatever order SQLite
     * returns them.
     */
    public ArrayList<BookMarkDataModel> getDataAll()
    {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID,myDbHelper.ID,myDbHelper.WORD, myDbHelper.MEANING};
        ArrayList<BookMarkDataModel> bookmarkdata = new ArrayList<>();
        Cursor cursor =db.query(myDbHelper.TABLE_NAME,columns,null,null,null,null,null);
        while (cursor.moveToNext())
        {
            BookMarkDataModel bookMarkDataModel = new BookMarkDataModel();

            int rowId =cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String wordId =cursor.getString(cursor.getColumnIndex(myDbHelper.ID));
            String word =cursor.getString(cursor.getColumnIndex(myDbHelper.WORD));
            String meaning =cursor.getString(cursor.getColumnIndex(myDbHelper.MEANING));

            bookMarkDataModel.setId(rowId);
            bookMarkDataModel.setSaveId(wordId);
            bookMarkDataModel.setWord(word);
            bookMarkDataModel.setMeaning(meaning);

            bookmarkdata.add(bookMarkDataModel);
            Log.d("*isEqual", "Equal");
            Log.d("*sizee", bookmarkdata.size() + "");
        }
        cursor.close();
        return bookmarkdata;
    }

    static class myDbHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME ="myDatabase";
        private static final String TABLE_NAME ="myTable";
        private static final int DATABASE_Version = 1;
        private static final String UID ="_id";
        private static final String ID ="id";
        private static final String WORD ="word";
        private static final String MEANING ="meaning";
        /**
         * `_id` is the primary key, while `id` is plain text with no uniqueness constraint.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ID+" VARCHAR(255) ,"+WORD+" VARCHAR(225),"+MEANING+" VARCHAR(225));";
        private static final String DROP_TABLE  ="DROP TABLE IF EXISTS "+TABLE_NAME;
        private Context context;

        public myDbHelper(Context context)
        {
            super(context,DATABASE_NAME,null,DATABASE_Version);
            this.context = context;
        }

        /**
         * Any error from CREATE TABLE is swallowed, so a failure shows up only later, when a query
         * hits the missing table.
         */
        public void onCreate(SQLiteDatabase db)
        {
            try {
                db.execSQL(CREATE_TABLE);
            }catch (Exception e)
            {

            }
        }


        /**
         * Drops the table and all bookmarks before recreating it; this runs only when
         * `DATABASE_Version` is raised above the version stored on the device.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                db.execSQL(DROP_TABLE);
                onCreate(db);
            }catch (Exception e)
            {

            }
        }
    }
}
