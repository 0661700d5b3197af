/*
 * Defines the on-device SQLite database: its file name, its schema version and twelve tables, each
 * with an autoincrement _id and mostly varchar columns. SQLiteOpenHelper calls onCreate when the
 * file has no schema yet and onUpgrade when the stored version is below DATABASE_VERSION.
 * onUpgrade drops every table and then hands back to onCreate, so an upgrade discards all stored
 * rows. The table-name constants are protected, which also gives package access, so the manager
 * classes here can name tables without repeating the strings.
 */
package com.android.landlubber.component.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade the next time an existing database
     * is opened, and that wipes and recreates every table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "landlubber.db";
    /**
     * The create and drop statements below build their SQL from these constants, so a renamed
     * table keeps its create, its drop and its manager calls in step.
     */
    protected static final String TABLE_USERINFO_NAME = "UserInfo";
    protected static final String TABLE_CARINFO_NAME = "Carinfo";
    protected static final String TABLE_SCORE_NAME = "Score";
    protected static final String TABLE_INDEX_IMG_NAME = "Index_img";
    protected static final String TABLE_MESSAGE_INFO_NAME = "MessageInfo";
    protected static final String TABLE_WEATHER_NAME = "Weather";
    protected static final String TABLE_YUAN_NAME = "Yuan";
    protected static final String TABLE_CLEAN_PACKAGES_NAME = "CleanPackages";
    protected static final String TABLE_CLEAN_TIME_NAME = "CleanTime";
    protected static final String TABLE_BRAND_NAME = "Brand";
    protected static final String TABLE_ADDRESS_NAME = "Address";
    protected static final String TABLE_AREA_NAME = "Area";

    /**
     * Each create statement uses "if not exists", so an existing table is skipped rather than
     * causing a failure. The column names here are the keys the manager classes put into
     * ContentValues and read back by name from cursors.
     */
    private String createUserInfoSql = "create table if not exists "
            + TABLE_USERINFO_NAME
            + "("
            + "_id integer primary key autoincrement,nickname varchar,sex varchar,avatar " +
            "varchar,appuser_id varchar,imei " +
            "varchar,address varchar,tel varchar,password " +
            "varchar,car_id varchar,car_position varchar,order_time varchar)";

    private String createCleanPackagesInfoSql = "create table if not exists "
            + TABLE_CLEAN_PACKAGES_NAME
            + "("
            + "_id integer primary key autoincrement,cleaningpackages_id "
            + "varchar,packageprice varchar,extraprice varchar,extra varchar,packagename " +
            "varchar,recordtime varchar,comment varchar)";

    private String createCleanTimeInfoSql = "create table if not exists "
            + TABLE_CLEAN_TIME_NAME
            + "("
            + "_id integer primary key autoincrement,cleantime_id varchar,starttime " +
            "varchar,endtime varchar,recordtime " +
            "varchar,useflag varchar,price varchar)";

    private String createWeatherInfoSql = "create table if not exists "
            + TABLE_WEATHER_NAME
            + "("
            + "_id integer primary key autoincrement,type varchar,lowtemp varchar,hightemp varchar,city varchar,tips varchar)";

    private String createBrandInfoSql = "create table if not exists "
            + TABLE_BRAND_NAME
            + "("
            + "_id integer primary key autoincrement,brand_id varchar,name varchar,recordtime varchar)";

    private String createAddressInfoSql = "create table if not exists "
            + TABLE_ADDRESS_NAME
            + "("
            + "_id integer primary key autoincrement,province varchar,city varchar," +
            "prefectures varchar,village varchar,village_id " +
            "varchar,recordtime varchar)";

    private String createYuanInfoSql = "create table if not exists "
            + TABLE_YUAN_NAME
            + "("
            + "_id integer primary key autoincrement,village_id varchar,yuan_id varchar," +
            "name varchar,village_name varchar,recordtime " +
            "varchar,area varchar)";

    private String createAreaInfoSql = "create table if not exists "
            + TABLE_AREA_NAME
            + "("
            + "_id integer primary key autoincrement,area_id varchar,village_id varchar," +
            "name varchar,image varchar,village_name varchar,recordtime varchar,area varchar)";

    private String createScoreInfoSql = "create table if not exists "
            + TABLE_SCORE_NAME
            + "("
            + "_id integer primary key autoincrement,score_id varchar,recordtime varchar,comment varchar)";

    private String createCarInfoSql = "create table if not exists "
            + TABLE_CARINFO_NAME
            + "("
            + "_id integer primary key autoincrement,mycar_id varchar,linkid varchar,carnumber " +
            "varchar,brand varchar,color varchar,type varchar,appuser_id varchar)";

    private String createIndexImgInfoSql = "create table if not exists "
            + TABLE_INDEX_IMG_NAME
            + "("
            + "_id integer primary key autoincrement,frontimage_id varchar,ordernumber " +
            "varchar,image varchar,recordtime " +
            "varchar,address varchar)";

    /**
     * readflag is declared integer, unlike the varchar columns around it, and getMessageInfo
     * compares it against a bound string argument.
     */
    private String createMessageInfoSql = "create table if not exists "
            + TABLE_MESSAGE_INFO_NAME
            + "("
            + "_id integer primary key autoincrement,readflag integer,appuser_id " +
            "varchar,content varchar,message_id varchar)";


    /**
     * Nothing is opened here: the file is created or upgraded only when DBOperate first asks for a
     * readable or writable database.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The transaction is marked successful straight away, so endTransaction commits every
        // statement that ran before it.
        db.beginTransaction();
        db.setTransactionSuccessful();
        db.execSQL(createUserInfoSql);
        db.execSQL(createWeatherInfoSql);
        db.execSQL(createCleanPackagesInfoSql);
        db.execSQL(createCleanTimeInfoSql);
        db.execSQL(createBrandInfoSql);
        db.execSQL(createAddressInfoSql);
        db.execSQL(createYuanInfoSql);
        db.execSQL(createAreaInfoSql);
        db.execSQL(createScoreInfoSql);
        db.execSQL(createCarInfoSql);
        db.execSQL(createIndexImgInfoSql);
        db.execSQL(createMessageInfoSql);

        // This unique index on appuser_id lets replace on UserInfo swap out the existing row for
        // the same user instead of adding a second one. It has no "if not exists", so it relies on
        // the UserInfo table being new or freshly dropped.
        db.execSQL("CREATE UNIQUE INDEX unique_id ON " + TABLE_USERINFO_NAME + " (appuser_id)");

        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("Tag", "数据库版本升级");
        db.beginTransaction();
        db.setTransactionSuccessful();
        // Dropping UserInfo also drops its unique_id index, so the CREATE UNIQUE INDEX in onCreate
        // does not meet an index that already exists.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERINFO_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WEATHER_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLEAN_PACKAGES_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLEAN_TIME_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BRAND_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADDRESS_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_YUAN_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AREA_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARINFO_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INDEX_IMG_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_INFO_NAME);
        db.endTransaction();
        // onCreate runs after the drop transaction has ended and opens its own transaction for the
        // rebuild.
        onCreate(db);
    }
}
