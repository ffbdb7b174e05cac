/*
 * Opens the database file kjv.db at version 1 through SQLiteAssetHelper, which supplies it from
 * the app's packaged assets; DatabaseAccess builds its connections on it.
 */
package com.veltemex.goodnbib.helpers;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper
{
    private static final String DATABASE_NAME = "kjv.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Constructor
     *
     * @param context Context
     */
    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
