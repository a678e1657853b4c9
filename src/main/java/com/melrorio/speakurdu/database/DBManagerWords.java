/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database folder and reads
 * rows of its `words` table into model lists. Calls must come in order: construct an instance,
 * which fills the static path, then `createDataBase` to copy the file if needed, then
 * `openDataBase`, then the query methods. The queries all read through the shared `myDataBase`
 * handle, and `close` releases it together with the helper's own connection.
 */
package com.melrorio.speakurdu.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.speakurdu.pojo.DataModelDic;
import com.example.speakurdu.pojo.DataModelGrammerTbl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManagerWords extends SQLiteOpenHelper {
    /**
     * Always ends with "/", so appending `DATABASE_NAME` gives the full file path; it stays null
     * until a constructor has run.
     */
    public static String DATABASE_PATH;
    public static String DATABASE_NAME = "learnurdudatabase";
    public static String packageName;
    /**
     * Set only by `openDataBase`; every query method dereferences it, so calling a query before
     * `openDataBase` throws a NullPointerException.
     */
    protected SQLiteDatabase myDataBase;
    private final Context myContext;

    public DBManagerWords(Context context) {
        super(context, DATABASE_NAME, null, 1);
        myContext = context;
        packageName = context.getPackageName();
        // This path is static and every constructor overwrites it. It is the folder where the helper
        // itself keeps this database, whatever the user or profile. Build an instance before any
        // call that uses the path.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Left empty because the tables come from the copied asset; when `createDataBase` calls
     * `getReadableDatabase`, the file it creates holds no tables until the copy overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    /**
     * A regular file that opens read-only counts as present and is kept as it is. Otherwise the
     * helper creates an empty database (and its folder), closes it, and the asset is copied over
     * that file.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.d("Juzz Database exists", "Database Exists");
        } else {
            // Opening through the helper makes the database folder exist, so the
            // `FileOutputStream` in `copyDataBase` has a parent directory; `close` releases the
            // file before it is overwritten.
            this.getReadableDatabase();
            close();
            try {
                copyDataBase();
            } catch (IOException e) {
                Log.d("ex", e.toString());
                // A copy failure reaches callers as an unchecked Error, not as the declared
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Returns true only when the path is an existing non-directory file that SQLite can open
     * read-only. A file that fails to open raises SQLiteException and is treated as missing, which
     * leads to a fresh copy.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbFile = new File(myPath);
            if (dbFile.exists() && !dbFile.isDirectory()) {
                checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            }

        } catch (SQLiteException e) {
            // Errr db not exists yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Streams the asset of the same name in 1024-byte chunks into the target path and replaces any
     * existing file. `read` returns -1 at end of stream, so the `> 0` test ends the loop.
     */
    private void copyDataBase() throws IOException {

        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the file directly by path rather than through the helper, so this handle is separate
     * from the one `getReadableDatabase` returns. Run it only after `createDataBase` has made sure
     * the file exists.
     */
    public void openDataBase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes the direct handle first and then the helper's connection; `createDataBase` also goes
     * through this method.
     */
    public synchronized void close() {

        if (myDataBase != null) myDataBase.close();

        super.close();

    }


    /**
     * Columns are read by position as 0 = id, 1 = word, 2 = Urdu meaning and 3 = favourite, so
     * this depends on the table's column order. No match gives an empty list.
     */
    public ArrayList<DataModelGrammerTbl> getQueryWordsById(int id) {
        ArrayList<DataModelGrammerTbl> arrayList = new ArrayList<>();
        DataModelGrammerTbl dataModelGrammerTbl;
        String qry = "SELECT * FROM words WHERE id ='" + id + "'";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                dataModelGrammerTbl = new DataModelGrammerTbl();
                int _id = cursor.getInt(0);
                String word = cursor.getString(1);
                String urduMeaning = cursor.getString(2);
                String favourite = cursor.getString(3);

                dataModelGrammerTbl.setId(_id);
                dataModelGrammerTbl.setWord(word);
                dataModelGrammerTbl.setUrduMeaning(urduMeaning);
                dataModelGrammerTbl.setFavourite(favourite);

                arrayList.add(dataModelGrammerTbl);
                Log.d("*id", _id + "");
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Exact, case-sensitive match on `word` using a bound argument. A null `text` becomes the
     * string "null" through `String.valueOf`, so it finds only a word spelled "null".
     */
    public ArrayList<DataModelGrammerTbl> getQueryWords(String text) {
        ArrayList<DataModelGrammerTbl> arrayList = new ArrayList<>();
        DataModelGrammerTbl dataModelGrammerTbl;
        String qry = "SELECT * FROM words WHERE word = ?";
        Cursor cursor = myDataBase.rawQuery(qry, new String[]{String.valueOf(text)});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                dataModelGrammerTbl = new DataModelGrammerTbl();
                int id = cursor.getInt(0);
                String word = cursor.getString(1);
                String urduMeaning = cursor.getString(2);
                String favourite = cursor.getString(3);

                dataModelGrammerTbl.setId(id);
                dataModelGrammerTbl.setWord(word);
                dataModelGrammerTbl.setUrduMeaning(urduMeaning);
                dataModelGrammerTbl.setFavourite(favourite);

                arrayList.add(dataModelGrammerTbl);
                Log.d("*id", id + "");
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }


    /**
     * Loads every row of `words` into memory and reads only the first three columns; the favourite
     * column is ignored.
     */
    public ArrayList<DataModelDic> getQueryThesaurusWords() {
        ArrayList<DataModelDic> arrayList = new ArrayList<>();
        DataModelDic dataModelDic;
        String qry = "SELECT * FROM words";
        Cursor cursor = myDataBase.rawQuery(qry, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                dataModelDic = new DataModelDic();
                int _id = cursor.getInt(0);
                String word = cursor.getString(1);
                String meaning = cursor.getString(2);

                dataModelDic.setId(_id);
                dataModelDic.setWord(word);
                dataModelDic.setMeaning(meaning);

                arrayList.add(dataModelDic);
                Log.d("*id", _id + "");
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }
}
