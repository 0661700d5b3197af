/*
 * Stores weather snapshots in the Weather table and reads them back through a shared DBOperate.
 * insert only appends a row, and delWeatherInfo empties the table through an empty where clause.
 * getWeatherInfo returns a single WeatherInfo, so clearing before inserting keeps exactly one
 * snapshot stored.
 */
package com.android.landlubber.component.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.landlubber.component.bean.WeatherInfo;

public class WeatherDBManage {
    private DBInterface dbOperate;

    private static WeatherDBManage instance;

    private WeatherDBManage() {
        if (null == dbOperate) {
            dbOperate = new DBOperate();
        }
    }

    /**
     * synchronized keeps two threads that both arrive first from each building their own instance.
     */
    public synchronized static WeatherDBManage getInstance() {
        if (null == instance) {
            instance = new WeatherDBManage();
        }
        return instance;
    }

    public void insert(WeatherInfo node) {
            dbOperate.insert(DBHelper.TABLE_WEATHER_NAME, null, getWeathersInfoValue(node));
    }

    /**
     * @category 删除天气信息
     */
    public void delWeatherInfo() {
        // The empty where clause makes SQLiteDatabase.delete remove every weather row.
        dbOperate.Delete(DBHelper.TABLE_WEATHER_NAME, "", null);
    }

    public WeatherInfo getWeatherInfo() {
        Cursor cursor = dbOperate.rawQuery("select * from " + DBHelper.TABLE_WEATHER_NAME, null);
        try {
            WeatherInfo node = null;
            // Walks every row and returns the last one the cursor yields, ignoring any earlier
            // rows. Returns null when the table is empty or when reading throws.
            while (cursor.moveToNext()) {
                node = new WeatherInfo();
                node.setHightemp(cursor.getString(cursor.getColumnIndex("hightemp")));
                node.setLowtemp(cursor.getString(cursor.getColumnIndex("lowtemp")));
                node.setCity(cursor.getString(cursor.getColumnIndex("city")));
                node.setType(cursor.getString(cursor.getColumnIndex("type")));
                node.setTips(cursor.getString(cursor.getColumnIndex("tips")));
            }
            return node;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Copies every field, nulls included. The keys must match the column names in DBHelper's
     * Weather create statement.
     */
    private ContentValues getWeathersInfoValue(WeatherInfo node) {
        ContentValues values = new ContentValues();
        values.put("hightemp", node.getHightemp());
        values.put("lowtemp", node.getLowtemp());
        values.put("type", node.getType());
        values.put("city", node.getCity());
        values.put("tips", node.getTips());
        return values;
    }
}
