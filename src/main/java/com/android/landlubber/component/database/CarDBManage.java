/*
 * Persists clean package, clean time, index image, brand and car records in five tables:
 * CleanPackages, CleanTime, Index_img, Brand and Carinfo. Everything goes through one DBInterface
 * owned by a lazily created singleton. Writes build ContentValues with private mappers: the list
 * types go through a single batchExecInsert each, the car through insert, and the clean package
 * through replace. Reads run a select, copy each column of each row into a fresh bean, and close
 * the cursor in finally. The list readers return every row, while the package and car readers
 * return only the last row seen, or null. Mapper keys and reader column names must match for
 * values to survive a round trip.
 */
package com.android.landlubber.component.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.landlubber.component.bean.BrandInfo;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.bean.CleanPackagesInfo;
import com.android.landlubber.component.bean.CleanTimeInfo;
import com.android.landlubber.component.bean.IndexImgInfo;

import java.util.ArrayList;
import java.util.List;

public class CarDBManage {
    /**
     * Created on the first getInstance call; all callers then share it and its dbOperate.
     */
    private static CarDBManage instance;
    /**
     * Built once in the constructor and used by every read, write and delete below.
     */
    private DBInterface dbOperate;

    private CarDBManage(){
        if (dbOperate==null){
            dbOperate=new DBOperate();
        }
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static CarDBManage getInstance (){
        if (instance==null){
            instance=new CarDBManage();
        }
        return instance;
    }
    /**
     * Writes the single package row through dbOperate.replace rather than insert, unlike the batch
     * methods. getCleanPackagesInfo later returns whichever CleanPackages row the cursor yields
     * last.
     */
    public void replace(CleanPackagesInfo cleanPackagesInfo){
        dbOperate.replace("CleanPackages", null, getCleanPackagesInfoValue(cleanPackagesInfo));
    }
    /**
     * Adds one Carinfo row. getCarInfo finds it again only by appuser_id, so the bean's appuser_id
     * decides which lookups can return it.
     */
    public void insertCarInfo(CarInfo carInfo){
        dbOperate.insert("Carinfo", null, getCarInfoValue(carInfo));
    }
    /**
     * Maps each CleanTimeInfo in list order and sends the whole set in one batchExecInsert call.
     * An empty list still makes the call; a null list throws in the for-each before any database
     * work.
     */
    public void batchInsertCleanTimeInfo(List<CleanTimeInfo> cleanTimeInfos){
        List<ContentValues> values=new ArrayList<ContentValues>();
        for (CleanTimeInfo cleanTimeInfo : cleanTimeInfos){
            values.add(getCleanTimeInfoValue(cleanTimeInfo));
        }
        dbOperate.batchExecInsert("CleanTime", null, values);
    }
    /**
     * Same flow as batchInsertCleanTimeInfo, using the Index_img table and getIndexImgInfoValue.
     */
    public void batchInsertIndexImgInfo(List<IndexImgInfo> indexImgInfos){
        List<ContentValues> values=new ArrayList<ContentValues>();
        for (IndexImgInfo indexImgInfo : indexImgInfos){
            values.add(getIndexImgInfoValue(indexImgInfo));
        }
        dbOperate.batchExecInsert("Index_img", null, values);
    }
    /**
     * Same flow as batchInsertCleanTimeInfo, using the Brand table and getBrandInfoValue.
     */
    public void batchInsertBrandInfo(List<BrandInfo> brandInfos){
        List<ContentValues> values=new ArrayList<ContentValues>();
        for (BrandInfo brandInfo : brandInfos){
            values.add(getBrandInfoValue(brandInfo));
        }
        dbOperate.batchExecInsert("Brand", null, values);
    }
    /**
     * The five delete methods differ only in table name; each passes an empty selection string and
     * null arguments to dbOperate.Delete.
     */
    public void delCleanPackagesInfo(){
        dbOperate.Delete("CleanPackages", "",null);
    }
    public void delIndexImgInfo(){
        dbOperate.Delete("Index_img", "",null);
    }
    public void delCarInfo(){
        dbOperate.Delete("Carinfo", "",null);
    }
    public void delCleanTimeInfo(){
        dbOperate.Delete("CleanTime", "",null);
    }
    public void delBrandInfo(){
        dbOperate.Delete("Brand", "",null);
    }
    /**
     * Walks every row of CleanPackages but keeps only the last one, since each pass replaces
     * cleanPackagesInfo with a new object. An empty table returns null, as does an exception while
     * reading.
     */
    public CleanPackagesInfo getCleanPackagesInfo(){
        CleanPackagesInfo cleanPackagesInfo=null;
        Cursor cursor= dbOperate.rawQuery("select * from CleanPackages", null);
        try {
            while (cursor.moveToNext()) {
                cleanPackagesInfo=new CleanPackagesInfo();
                // A column missing from the result makes getColumnIndex return -1, and
                // getString(-1) then throws. The catch prints the trace, finally closes the
                // cursor, and the method returns null.
                cleanPackagesInfo.setCleaningpackages_id(cursor.getString(cursor.getColumnIndex("cleaningpackages_id")));
                cleanPackagesInfo.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                cleanPackagesInfo.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
                cleanPackagesInfo.setExtraprice(cursor.getString(cursor.getColumnIndex("extraprice")));
                cleanPackagesInfo.setPackagename(cursor.getString(cursor.getColumnIndex("packagename")));
                cleanPackagesInfo.setPackageprice(cursor.getString(cursor.getColumnIndex("packageprice")));
                cleanPackagesInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
            }
            // Returning here still runs the finally block, so the cursor is closed before the
            // caller gets the result.
            return cleanPackagesInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Selects the Carinfo rows whose appuser_id equals the bound argument. With several matches
     * the last one read wins; with none, carInfo stays null and is returned.
     */
    public CarInfo getCarInfo(String appuser_id){
        CarInfo carInfo=null;
        Cursor cursor= dbOperate.rawQuery("select * from Carinfo where appuser_id=?", new String[]{appuser_id});
        try {
            while (cursor.moveToNext()) {
                carInfo=new CarInfo();
                carInfo.setAppuser_id(cursor.getString(cursor.getColumnIndex("appuser_id")));
                carInfo.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
                carInfo.setCarnumber(cursor.getString(cursor.getColumnIndex("carnumber")));
                carInfo.setColor(cursor.getString(cursor.getColumnIndex("color")));
                carInfo.setLinkid(cursor.getString(cursor.getColumnIndex("linkid")));
                carInfo.setMycar_id(cursor.getString(cursor.getColumnIndex("mycar_id")));
                carInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
            }
            return carInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Returns one CleanTimeInfo per row, in cursor order. An empty table gives an empty list; null
     * is returned only after an exception's stack trace is printed.
     */
    public List<CleanTimeInfo> getCleanTimeInfo(){
        List<CleanTimeInfo> cleanTimeInfos=new ArrayList<CleanTimeInfo>();
        Cursor cursor= dbOperate.rawQuery("select * from CleanTime", null);
        // Declared outside the loop but reassigned to a new object on every pass, so each list
        // entry is a distinct bean.
        CleanTimeInfo cleanTimeInfo=null;
        try {
            while (cursor.moveToNext()) {
                cleanTimeInfo=new CleanTimeInfo();
                cleanTimeInfo.setCleantime_id(cursor.getString(cursor.getColumnIndex("cleantime_id")));
                cleanTimeInfo.setStarttime(cursor.getString(cursor.getColumnIndex("starttime")));
                cleanTimeInfo.setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
                cleanTimeInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                cleanTimeInfo.setUseflag(cursor.getString(cursor.getColumnIndex("useflag")));
                cleanTimeInfo.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                cleanTimeInfos.add(cleanTimeInfo);
            }
            return cleanTimeInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Same list-reading pattern as getCleanTimeInfo, over the five columns that
     * getIndexImgInfoValue writes.
     */
    public List<IndexImgInfo> getIndexImgInfo(){
        List<IndexImgInfo> indexImgInfos=new ArrayList<IndexImgInfo>();
        Cursor cursor= dbOperate.rawQuery("select * from Index_img", null);
        IndexImgInfo indexImgInfo=null;
        try {
            while (cursor.moveToNext()) {
                indexImgInfo=new IndexImgInfo();
                indexImgInfo.setFrontimage_id(cursor.getString(cursor.getColumnIndex("frontimage_id")));
                indexImgInfo.setOrdernumber(cursor.getString(cursor.getColumnIndex("ordernumber")));
                indexImgInfo.setImage(cursor.getString(cursor.getColumnIndex("image")));
                indexImgInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                indexImgInfo.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                indexImgInfos.add(indexImgInfo);
            }
            return indexImgInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Same list-reading pattern over the Brand table's three columns.
     */
    public List<BrandInfo> getBrandInfo(){
        List<BrandInfo> brandInfos=new ArrayList<BrandInfo>();
        Cursor cursor= dbOperate.rawQuery("select * from Brand", null);
        BrandInfo brandInfo=null;
        try {
            while (cursor.moveToNext()) {
                brandInfo=new BrandInfo();
                brandInfo.setBrand_id(cursor.getString(cursor.getColumnIndex("brand_id")));
                brandInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
                brandInfo.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                brandInfos.add(brandInfo);
            }
            return brandInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Seven keys that must stay in step with the column names read in getCleanPackagesInfo.
     */
    private ContentValues getCleanPackagesInfoValue(CleanPackagesInfo cleanPackagesInfo){
        ContentValues values=new ContentValues();
        values.put("cleaningpackages_id", cleanPackagesInfo.getCleaningpackages_id());
        values.put("comment", cleanPackagesInfo.getComment());
        values.put("extra", cleanPackagesInfo.getExtra());
        values.put("extraprice", cleanPackagesInfo.getExtraprice());
        values.put("packagename", cleanPackagesInfo.getPackagename());
        values.put("packageprice",cleanPackagesInfo.getPackageprice());
        values.put("recordtime",cleanPackagesInfo.getRecordtime());
        return values;
    }
    /**
     * Five keys matching those read back in getIndexImgInfo.
     */
    private ContentValues getIndexImgInfoValue(IndexImgInfo indexImgInfo){
        ContentValues values=new ContentValues();
        values.put("frontimage_id", indexImgInfo.getFrontimage_id());
        values.put("ordernumber", indexImgInfo.getOrdernumber());
        values.put("image", indexImgInfo.getImage());
        values.put("recordtime", indexImgInfo.getRecordtime());
        values.put("address", indexImgInfo.getAddress());
        return values;
    }
    /**
     * endtime is put before starttime here. ContentValues is keyed by name, so the column each
     * value lands in comes from its key alone, not its position.
     */
    private ContentValues getCleanTimeInfoValue(CleanTimeInfo cleanTimeInfo){
        ContentValues values=new ContentValues();
        values.put("cleantime_id", cleanTimeInfo.getCleantime_id());
        values.put("endtime", cleanTimeInfo.getEndtime());
        values.put("starttime", cleanTimeInfo.getStarttime());
        values.put("recordtime", cleanTimeInfo.getRecordtime());
        values.put("useflag", cleanTimeInfo.getUseflag());
        values.put("price", cleanTimeInfo.getPrice());
        return values;
    }
    /**
     * Three keys matching getBrandInfo.
     */
    private ContentValues getBrandInfoValue(BrandInfo brandInfo){
        ContentValues values=new ContentValues();
        values.put("brand_id", brandInfo.getBrand_id());
        values.put("name", brandInfo.getName());
        values.put("recordtime",brandInfo.getRecordtime());
        return values;
    }
    /**
     * Writes appuser_id along with the six car fields; that column is the one getCarInfo filters
     * on.
     */
    private ContentValues getCarInfoValue(CarInfo carInfo){
        ContentValues values=new ContentValues();
        values.put("mycar_id", carInfo.getMycar_id());
        values.put("linkid", carInfo.getLinkid());
        values.put("carnumber", carInfo.getCarnumber());
        values.put("brand", carInfo.getBrand());
        values.put("color",carInfo.getColor());
        values.put("type",carInfo.getType());
        values.put("appuser_id",carInfo.getAppuser_id());
        return values;
    }
}
