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
                Map<Integer, Map<Integer, String>> chapters = books.get(cursor.getString(0));

                if (chapters.containsKey(cursor.getInt(1))) {
                    chapters.get(cursor.getInt(1)).put(cursor.getInt(2), cursor.getString(3));

                } else {
                    Map<Integer, String> verses = new HashMap<>();
                    verses.put(cursor.getInt(2), cursor.getString(3));
                    chapters.put(cursor.getInt(1), verses);
                }
                books.put(cursor.getString(0), chapters);

            } else {
                Map<Integer, Map<Integer, String>> chapters = new HashMap<Integer, Map<Integer, String>>();
                Map<Integer, String> verses = new HashMap<>();
                verses.put(cursor.getInt(2), cursor.getString(3));
                chapters.put(cursor.getInt(1), verses);
                books.put(cursor.getString(0), chapters);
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
    public Map<Integer, List<Verse>> getChapters(String bookName) {
        Map<Integer, List<Verse>> chapters = new HashMap<>();
        Cursor cursor = database.rawQuery("SELECT distinct chapter ,verse,content FROM bible_fts where book=?",
                new String[]{String.valueOf(bookName)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Verses are appended to the list of their chapter in cursor order, e.g. every row
            // with chapter 3 goes into chapters.get(3).
            if (chapters.containsKey(cursor.getInt(0))) {
                chapters.get(cursor.getInt(0)).add(new Verse(cursor.getInt(1),cursor.getString(2)));
            } else {
                List<Verse> verses = new ArrayList<>();
                verses.add(new Verse(cursor.getInt(1),cursor.getString(2)));
                chapters.put(cursor.getInt(0), verses);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return chapters;
    }

}
