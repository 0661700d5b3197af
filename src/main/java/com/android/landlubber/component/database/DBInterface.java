/*
 * Declares the storage operations that the manager classes call through a DBInterface field, so
 * DBOperate is named only where it is constructed. The methods mirror SQLiteDatabase calls, plus
 * batch forms that take one ContentValues or argument array per row.
 */
package com.android.landlubber.component.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

/**
 * @category SQLite数据库接口
 */
public interface DBInterface {
    public long insert(String table, String nullColumnHack, ContentValues values);

    public void batchExecInsert(String table, String nullColumnHack, List<ContentValues> initialValues);

    /**
     * For updates, the i-th ContentValues pairs with the i-th whereArgs array.
     */
    public void batchExecUpdate(String table, List<ContentValues> initialValues, String whereClause,
                                List<String[]> whereArgs);

    public void batchExecDelete(String table, String whereClause, List<String[]> whereArgs);

    public int Update(String table, ContentValues values, String whereClause, String[] whereArgs);

    public int Delete(String table, String whereClause, String[] whereArgs);

    public void replace(String table, String nullColumnHack, ContentValues values);

    /**
     * The returned Cursor is open and the caller closes it; DBOperate returns null instead when
     * the query fails.
     */
    public Cursor Query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    public Cursor rawQuery(String sql, String[] selectionArgs);

    public void execSQL(String sql);

    public void execSQL(String sql, Object[] bindArgs);

}
