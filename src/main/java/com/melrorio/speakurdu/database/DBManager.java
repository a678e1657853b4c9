package com.melrorio.speakurdu.database;

import android.content.Context;
import android.database.Cursor;

import com.example.speakurdu.pojo.DataModelBasic;

import java.util.ArrayList;

/**
 * Reads the learning tables speak_Basic and speak_Advance of the shipped database, which
 * DBManagerWords copies and opens.
 */
public class DBManager extends DBManagerWords {

    public DBManager(Context context) {
        super(context);
    }

    /**
     * The rows of one topic, matched exactly on category, in id order.
     */
    public ArrayList<DataModelBasic> getQuery(String type, String tblName) {
        ArrayList<DataModelBasic> arrayList = new ArrayList<>();
        Cursor cursor = myDataBase.rawQuery("SELECT id, category, letter, translation, desc FROM " + tblName
                + " WHERE category = ? ORDER BY id", new String[]{type});
        while (cursor.moveToNext()) {
            arrayList.add(new DataModelBasic(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return arrayList;
    }

    /**
     * The adjectives of one group ("size", "shape", "Taste", "Quality" or "Quantity").
     */
    public ArrayList<DataModelBasic> getQueryAdj(String group, String tblName) {
        return getQuery(group, tblName);
    }

    /**
     * The phrases of one of the advanced conversations.
     */
    public ArrayList<DataModelBasic> getQueryConversation(String subject) {
        return getQuery(subject, "speak_Advance");
    }
}
