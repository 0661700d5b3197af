/*
 * Moves address, area and yuan records between bean objects and the three tables Address, Area and
 * Yuan. All of it goes through one DBInterface held by a lazily created singleton. Each write path
 * turns the beans into ContentValues with a private mapper and hands the whole list to a single
 * batch insert. Each read path runs a select, copies every column of each row into a fresh bean,
 * and closes the cursor in a finally block. A mapper and its matching reader must use the same
 * column names, or a round trip will not restore the same fields.
 */
package com.android.landlubber.component.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.AreaInfo;
import com.android.landlubber.component.bean.YuanInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressDBManage {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one
     * dbOperate.
     */
    private static AddressDBManage instance;
    /**
     * Built in the constructor; every query, insert and delete in this class goes through this one
     * object.
     */
    private DBInterface dbOperate;

    private AddressDBManage(){
        if (dbOperate==null){
            dbOperate=new DBOperate();
        }
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static AddressDBManage getInstance (){
        if (instance==null){
            instance=new AddressDBManage();
        }
        return instance;
    }

    /**
     * Converts each AddressInfo with getAddressInfoValue, in list order, and sends all rows to the
     * Address table in one batchExecInsert call. An empty list still makes the call, with an empty
     * values list. A null list throws NullPointerException in the for-each before anything is
     * sent.
     */
    public void batchInsertAddressInfo(List<AddressInfo> addressInfos){
        List<ContentValues> values=new ArrayList<ContentValues>();
        for (AddressInfo addressInfo : addressInfos){
            values.add(getAddressInfoValue(addressInfo));
        }
        dbOperate.batchExecInsert("Address", null, values);
    }
    /**
     * Same flow as batchInsertAddressInfo, using getAreaInfoValue and the Area table.
     */
    public void batchInsertAreaInfo(List<AreaInfo> areaInfos){
        List<ContentValues> values=new ArrayList<ContentValues>();
        for (AreaInfo areaInfo : areaInfos){
            values.add(getAreaInfoValue(areaInfo));
        }
        dbOperate.batchExecInsert("Area", null, values);
    }
    /**
     * Same flow as batchInsertAddressInfo, using getYuanInfoValue and the Yuan table.
     */
    public void batchInsertYuanInfo(List<YuanInfo> yuanInfos){
        List<ContentValues> values=new ArrayList<ContentValues>();
        for (YuanInfo yuanInfo : yuanInfos){
            values.add(getYuanInfoValue(yuanInfo));
        }
        dbOperate.batchExecInsert("Yuan", null, values);
    }
    /**
     * The three delete methods differ only in table name; each passes an empty selection string
     * and null arguments to dbOperate.Delete.
     */
    public void delAddressPackagesInfo(){
        dbOperate.Delete("Address", "",null);
    }
    public void delAreaInfo(){
        dbOperate.Delete("Area", "",null);
    }
    public void delYuanInfo(){
        dbOperate.Delete("Yuan", "",null);
    }
    /**
     * Reads every Yuan row, in cursor order, into a new YuanInfo. An empty table gives an empty
     * list, not null. Null comes back only when an exception is thrown while reading, after its
     * stack trace is printed.
     */
    public List<YuanInfo> getYuanInfo(){
        List<YuanInfo> yuanInfos=new ArrayList<YuanInfo>();
        Cursor cursor= dbOperate.rawQuery("select * from Yuan", null);
        try {
            while (cursor.moveToNext()) {
                YuanInfo yuanInfo=new YuanInfo();
                // getColumnIndex returns -1 for a column absent from the result, and getString(-1)
                // then throws. Control goes to the catch and the method yields null.
                yuanInfo.setVillage_id(cursor.getString(cursor.getColumnIndex("village_id")));
                yuanInfo.setYuan_id(cursor.getString(cursor.getColumnIndex("yuan_id")));
                yuanInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                yuanInfo.setVillage_name(cursor.getString(cursor.getColumnIndex("village_name")));
                yuanInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                yuanInfo.setArea(cursor.getString(cursor.getColumnIndex("area")));
                yuanInfos.add(yuanInfo);
            }
            // The finally block still runs after this return, so the cursor is closed on both the
            // success path and the exception path.
            return yuanInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Same read pattern as getYuanInfo, over the seven columns that getAreaInfoValue writes to the
     * Area table.
     */
    public List<AreaInfo> getAreaInfo(){
        List<AreaInfo> areaInfos=new ArrayList<AreaInfo>();
        Cursor cursor= dbOperate.rawQuery("select * from Area", null);
        try {
            while (cursor.moveToNext()) {
                AreaInfo areaInfo=new AreaInfo();
                areaInfo.setArea_id(cursor.getString(cursor.getColumnIndex("area_id")));
                areaInfo.setVillage_id(cursor.getString(cursor.getColumnIndex("village_id")));
                areaInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                areaInfo.setImage(cursor.getString(cursor.getColumnIndex("image")));
                areaInfo.setVillage_name(cursor.getString(cursor.getColumnIndex("village_name")));
                areaInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                areaInfo.setArea(cursor.getString(cursor.getColumnIndex("area")));
                areaInfos.add(areaInfo);
            }
            return areaInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Same read pattern over the Address table; the result holds one AddressInfo per row.
     */
    public List<AddressInfo> getAddressInfo(){
        List<AddressInfo> addressInfos=new ArrayList<AddressInfo>();
        Cursor cursor= dbOperate.rawQuery("select * from Address", null);
        try {
            while (cursor.moveToNext()) {
                AddressInfo addressInfo=new AddressInfo();
                addressInfo.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                addressInfo.setCity(cursor.getString(cursor.getColumnIndex("city")));
                addressInfo.setPrefectures(cursor.getString(cursor.getColumnIndex("prefectures")));
                addressInfo.setVillage(cursor.getString(cursor.getColumnIndex("village")));
                addressInfo.setVillage_id(cursor.getString(cursor.getColumnIndex("village_id")));
                addressInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                addressInfos.add(addressInfo);
            }
            return addressInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Matches on the village column through a bound argument, so villageName is not spliced into
     * the SQL text. When several rows match, each one overwrites addressInfo and the last row read
     * is returned. No match returns null, the same value an exception produces.
     */
    public AddressInfo getAddressInfoByName(String villageName){
        AddressInfo addressInfo=null;
        Cursor cursor= dbOperate.rawQuery("select * from Address where village=?", new String[]{villageName});
        try {
            while (cursor.moveToNext()) {
                addressInfo=new AddressInfo();
                addressInfo.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                addressInfo.setCity(cursor.getString(cursor.getColumnIndex("city")));
                addressInfo.setPrefectures(cursor.getString(cursor.getColumnIndex("prefectures")));
                addressInfo.setVillage(cursor.getString(cursor.getColumnIndex("village")));
                addressInfo.setVillage_id(cursor.getString(cursor.getColumnIndex("village_id")));
                addressInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
            }
            return addressInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Maps the six AddressInfo fields to the column names that getAddressInfo and
     * getAddressInfoByName read back. Renaming a key here needs the same change there.
     */
    private ContentValues getAddressInfoValue(AddressInfo addressInfo){
        ContentValues values=new ContentValues();
        values.put("province", addressInfo.getProvince());
        values.put("city", addressInfo.getCity());
        values.put("prefectures", addressInfo.getPrefectures());
        values.put("village", addressInfo.getVillage());
        values.put("village_id",addressInfo.getVillage_id());
        values.put("recordtime",addressInfo.getRecordtime());
        return values;
    }
    /**
     * Key set matches the six columns getYuanInfo reads. A null getter result is stored as a null
     * value for that key.
     */
    private ContentValues getYuanInfoValue(YuanInfo yuanInfo){
        ContentValues values=new ContentValues();
        values.put("village_id", yuanInfo.getVillage_id());
        values.put("yuan_id", yuanInfo.getYuan_id());
        values.put("name", yuanInfo.getName());
        values.put("village_name", yuanInfo.getVillage_name());
        values.put("recordtime",yuanInfo.getRecordtime());
        values.put("area",yuanInfo.getArea());
        return values;
    }
    /**
     * Seven keys mirroring what getAreaInfo reads. The order of the puts does not affect the
     * resulting row, since ContentValues is keyed by name.
     */
    private ContentValues getAreaInfoValue(AreaInfo areaInfo){
        ContentValues values=new ContentValues();
        values.put("area_id", areaInfo.getArea_id());
        values.put("village_id", areaInfo.getVillage_id());
        values.put("name", areaInfo.getName());
        values.put("image", areaInfo.getImage());
        values.put("village_name", areaInfo.getVillage_name());
        values.put("recordtime",areaInfo.getRecordtime());
        values.put("area",areaInfo.getArea());
        return values;
    }
}
