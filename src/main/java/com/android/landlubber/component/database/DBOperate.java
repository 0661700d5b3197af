/*
 * Implements DBInterface over one DBHelper built from the application context. Each write fetches
 * the writable database, stores it in the shared db field and wraps its work in a transaction.
 * That transaction is committed only when no exception reaches the catch, and caught exceptions
 * are logged or printed and swallowed, so callers get a default result rather than an error. The
 * two query methods return a live Cursor or null, and the execSQL overloads run without a
 * transaction and let exceptions propagate.
 */
package com.android.landlubber.component.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.landlubber.AppContext;
import com.android.landlubber.component.log.Logger;

import java.util.List;

public class DBOperate implements DBInterface {

    private DBHelper dbHelper;
    /**
     * Overwritten by every call with the database the helper returns at that moment.
     */
    private SQLiteDatabase db;

    public DBOperate() {
        if (null == dbHelper) {
            // AppContext.getContext() must already return a context when a DBOperate is built,
            // because the helper opens the file from it later.
            dbHelper = new DBHelper(AppContext.getContext());
        }
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // Stays 0 only if an exception escapes db.insert. SQLiteDatabase.insert itself returns -1
        // for a rejected row and the new row id otherwise.
        long increment = 0;
        try {
            increment = db.insert(table, nullColumnHack, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("Exception", e.getMessage());
        } finally {
            db.endTransaction();
        }
        return increment;
    }

    @Override
    public void batchExecInsert(String table, String nullColumnHack, List<ContentValues> initialValues) {
        db = dbHelper.getWritableDatabase();
        // All rows share one transaction. An exception on any row skips setTransactionSuccessful,
        // so endTransaction rolls back every row this call already inserted. An empty list commits
        // an empty transaction.
        db.beginTransaction();
        try {
            for (ContentValues values : initialValues) {
                db.insert(table, nullColumnHack, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void batchExecUpdate(String table, List<ContentValues> initialValues, String whereClause,
                                List<String[]> whereArgs) {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Values and where-arguments are paired by index. With values [A, B] and args [["1"],
            // ["2"]], A updates the rows matching "1" and B the rows matching "2". A whereArgs
            // list shorter than the values throws inside the try and rolls back both updates.
            for (int i = 0; i < initialValues.size(); i++) {
                db.update(table, initialValues.get(i), whereClause, whereArgs.get(i));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void batchExecDelete(String table, String whereClause, List<String[]> whereArgs) {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Runs one delete per argument array, all sharing whereClause, in a single
            // transaction.
            for (int i = 0; i < whereArgs.size(); i++) {
                db.delete(table, whereClause, whereArgs.get(i));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int Update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // Returns the number of rows changed, or 0 when the update throws.
        int count = 0;
        try {
            count = db.update(table, values, whereClause, whereArgs);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Logger.e("Exception", e.getMessage());
        } finally {
            db.endTransaction();
        }

        return count;
    }

    @Override
    public int Delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows removed, or 0 when the delete throws.
        int count = 0;
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            count = db.delete(table, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("Exception", e.getMessage());
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public Cursor Query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // Reads open no transaction. A failure while opening or querying leaves cursor null, so
        // the caller receives null rather than an exception.
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Runs the provided SQL and returns a cursor over the result set.
     *
     * @return A {@link Cursor} object, which is positioned before the first entry,
     * or null if the query fails.
     */
    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {

            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Execute a single SQL statement that is NOT a SELECT or any
     * other SQL statement that returns data.
     */
    @Override
    public void execSQL(String sql) {
        // Unlike the other writes, this runs outside an explicit transaction and catches nothing,
        // so SQL errors reach the caller.
        db = dbHelper.getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * Execute a single SQL statement with bind arguments that returns no data.
     *
     * @param sql      the SQL statement to be executed
     * @param bindArgs the values bound to the statement's placeholders
     */
    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        db = dbHelper.getWritableDatabase();
        db.execSQL(sql, bindArgs);
    }

    @Override
    public void replace(String table, String nullColumnHack, ContentValues values) {
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // REPLACE deletes any existing row that conflicts on a unique column and then inserts
            // values as a new row. Columns absent from values therefore take their defaults
            // instead of keeping the old data.
            db.replace(table, nullColumnHack, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e("Exception", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
}
