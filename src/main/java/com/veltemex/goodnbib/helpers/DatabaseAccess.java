package com.veltemex.goodnbib.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltemex.goodnbib.models.Verse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared holder of the bundled database; callers open it, read from it, then close it.
 */
public class DatabaseAccess {

    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    /**
     * Constructor
     *
     * @param context Context
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DatabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Each call replaces the stored handle with the one returned by the helper.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // Does nothing if open was never called.
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Read all verses from the database.
     *
     * @return the verse texts keyed by book, chapter and verse number
     */
    public Map<String, Map<Integer, Map<Integer, String>>> getBooks() {
        Map<String, Map<Integer, Map<Integer, String>>> books = new HashMap<String, Map<Integer, Map<Integer, String>>>();
        // Column positions are assumed: 0 book, 1 chapter, 2 verse, 3 text. A row (b, 1, 2, t)
        // ends up as books[b][1][2] = t, and a repeated verse key overwrites the earlier text.
        Cursor cursor = database.rawQuery("SELECT * FROM bible_fts", null);
        // On an empty result the cursor is already after the last row, so the loop is skipped and
        // an empty map is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            if (books.containsKey(cursor.getString(0))) {
                Map<Integer, Map<Integer, String>> integerIntegerHashMap = books.get(cursor.getString(0));

                if (integerIntegerHashMap.containsKey(cursor.getInt(1))) {
                    integerIntegerHashMap.get(cursor.getInt(1)).put(cursor.getInt(2), cursor.getString(3));

                } else {
                    Map<Integer, String> integers = new HashMap<>();
                    integers.put(cursor.getInt(2), cursor.getString(3));
                    integerIntegerHashMap.put(cursor.getInt(1), integers);
                }
                books.put(cursor.getString(0), integerIntegerHashMap);

            } else {
                Map<Integer, Map<Integer, String>> mapHashMap = new HashMap<Integer, Map<Integer, String>>();
                Map<Integer, String> integers = new HashMap<>();
                integers.put(cursor.getInt(2), cursor.getString(3));
                mapHashMap.put(cursor.getInt(1), integers);
                books.put(cursor.getString(0), mapHashMap);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return books;
    }


    /**
     * Read the distinct book names from the database.
     *
     * @return a List of book names
     */
    public List<String> getBooksNames() {
        List<String> books = new ArrayList<String>();
        // Names come back in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery("SELECT distinct book FROM bible_fts", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            books.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return books;
    }


    /**
     * Read the verses of one book from the database.
     *
     * @return the verses keyed by chapter number
     */
    public Map<Integer, List<Verse>> getBooksNames(String bookName) {
        Map<Integer, List<Verse>> books = new HashMap<>();
        Cursor cursor = database.rawQuery("SELECT distinct chapter ,verse,content FROM bible_fts where book=?",
                new String[]{String.valueOf(bookName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Verses are appended to the list of their chapter in cursor order, e.g. every row
            // with chapter 3 goes into books.get(3).
            if (books.containsKey(cursor.getInt(0))) {
                books.get(cursor.getInt(0)).add(new Verse(cursor.getInt(1),cursor.getString(2)));
            } else {
                List<Verse> verse = new ArrayList<>();
                verse.add(new Verse(cursor.getInt(1),cursor.getString(2)));
                books.put(cursor.getInt(0), verse);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return books;
    }

}
