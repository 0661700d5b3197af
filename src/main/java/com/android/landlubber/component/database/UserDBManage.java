/*
 * Maps UserInfo, ScoreInfo and MessageCenterInfo beans to rows of the UserInfo, Score and
 * MessageInfo tables and back again. Writes turn each bean into ContentValues with the private
 * helper methods at the end and pass them to a DBOperate, which supplies the transactions and
 * swallows errors. Reads call rawQuery, copy columns by name into new beans and close the cursor
 * in finally. One lazily built instance is shared, and it holds a single DBOperate for all calls.
 */
package com.android.landlubber.component.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.bean.MessageCenterInfo;
import com.android.landlubber.component.bean.ScoreInfo;
import com.android.landlubber.component.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserDBManage {
    private DBInterface dbOperate;

    private static UserDBManage instance;

    private UserDBManage() {
        if (null == dbOperate) {
            dbOperate = new DBOperate();
        }
    }

    /**
     * The instance is built on the first call and reused afterwards.
     */
    public static UserDBManage getInstance() {
        if (null == instance) {
            instance = new UserDBManage();
        }
        return instance;
    }

    /**
     * The unique index on appuser_id makes this overwrite the stored row for the same user. Fields
     * that getUserInfoValue leaves out because they are null or empty become null in the new row
     * rather than being carried over.
     */
    public void replace(UserInfo info) {
            dbOperate.replace(DBHelper.TABLE_USERINFO_NAME, null, getUserInfoValue(info));
    }

    /**
     * A plain insert of an appuser_id already stored is rejected by the unique index.
     * SQLiteDatabase.insert then reports -1, and this method ignores it.
     */
    public void insert(UserInfo info) {
        dbOperate.insert(DBHelper.TABLE_USERINFO_NAME, null, getUserInfoValue(info));
    }

    /**
     * All scores go into one transaction, so a thrown exception leaves none of them stored.
     */
    public void batchInsertScoreInfo(List<ScoreInfo> nodes) {
        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        for (ScoreInfo info : nodes) {
            valuesList.add(getScoreInfoValue(info));
        }

        dbOperate.batchExecInsert(DBHelper.TABLE_SCORE_NAME, null, valuesList);
    }

    public void batchInsertMessageInfo(List<MessageCenterInfo> nodes) {
        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        for (MessageCenterInfo info : nodes) {
            valuesList.add(getMessageInfoValue(info));
        }

        dbOperate.batchExecInsert(DBHelper.TABLE_MESSAGE_INFO_NAME, null, valuesList);
    }

    /**
     * Only fields set in the bean are written, so null or empty fields keep their stored values.
     * Address is the exception: it is always written, so a bean without an address clears the
     * stored one.
     */
    public void UpdateUserInfo(UserInfo info) {
        dbOperate.Update(DBHelper.TABLE_USERINFO_NAME,
                getUserInfoValue(info), "appuser_id=?", new String[]{info.getAppuser_id()});
    }

    /**
     * Each entry sets readflag on its own message, found by its message_id.
     */
    public void UpdateMessageInfo(List<MessageCenterInfo> info) {
        List<String[]> whereArgs = new ArrayList<>();

        List<ContentValues> valuesList = new ArrayList<>();
        for (MessageCenterInfo newMessageInfo : info) {
            ContentValues values = new ContentValues();
            values.put("readflag", newMessageInfo.getReadflag());
            valuesList.add(values);
            whereArgs.add(new String[]{newMessageInfo.getMessage_id()});
        }
        dbOperate.batchExecUpdate(DBHelper.TABLE_MESSAGE_INFO_NAME, valuesList, "message_id=?", whereArgs);
    }

    public void delUserInfo() {
        // An empty where clause makes SQLiteDatabase.delete remove every row, so this clears all
        // stored users. The other del...Info methods clear their tables the same way.
        dbOperate.Delete(DBHelper.TABLE_USERINFO_NAME, "", null);
    }

    public void delMessageById(String id) {
        dbOperate.Delete(DBHelper.TABLE_MESSAGE_INFO_NAME, "message_id=?", new String[]{id});
    }

    public void delUserInfoByUserId(String id) {
        dbOperate.Delete(DBHelper.TABLE_USERINFO_NAME, "appuser_id=?", new String[]{id});
    }

    public void delScoreInfo() {
        dbOperate.Delete(DBHelper.TABLE_SCORE_NAME, "", null);
    }

    public void delMessageInfo() {
        dbOperate.Delete(DBHelper.TABLE_MESSAGE_INFO_NAME, "", null);
    }

    public UserInfo getUserInfo(String appuser_id) {
        Cursor cursor = dbOperate.rawQuery("select * from " + DBHelper.TABLE_USERINFO_NAME + " where appuser_id=?", new String[]{appuser_id});

        try {
            UserInfo node = null;
            // Walks all matching rows and keeps the last one; the unique index keeps that to at
            // most one row. Returns null when no row matches or when reading throws.
            while (cursor.moveToNext()) {
                node = new UserInfo();
                node.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                node.setImei(cursor.getString(cursor.getColumnIndex("imei")));
                node.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                node.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                node.setCar_id(cursor.getString(cursor.getColumnIndex("car_id")));
                node.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                node.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                node.setTel(cursor.getString(cursor.getColumnIndex("tel")));
                node.setAppuser_id(cursor.getString(cursor.getColumnIndex("appuser_id")));
                node.setCar_position(cursor.getString(cursor.getColumnIndex("car_position")));
                node.setOrder_time(cursor.getString(cursor.getColumnIndex("order_time")));
            }
            return node;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }

    public List<ScoreInfo> getScoreInfo() {
        List<ScoreInfo> nodes = new ArrayList<ScoreInfo>();
        Cursor cursor = dbOperate.rawQuery("select * from " + DBHelper.TABLE_SCORE_NAME, null);
        try {
            // Returns an empty list for an empty table, and null if reading a row throws.
            while (cursor.moveToNext()) {
                ScoreInfo node = new ScoreInfo();
                node.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                node.setRecordtime(cursor.getString(cursor.getColumnIndex("recordtime")));
                node.setScore_id(cursor.getString(cursor.getColumnIndex("score_id")));
                nodes.add(node);
            }
            return nodes;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }

    public List<MessageCenterInfo> getMessageInfo(String appuser_id, String readflag) {
        List<MessageCenterInfo> nodes = new ArrayList<MessageCenterInfo>();
        // readflag arrives as text, but the column has integer affinity, so SQLite compares it as
        // a number. For example, "0" matches a stored 0.
        Cursor cursor = dbOperate.rawQuery("select * from " + DBHelper.TABLE_MESSAGE_INFO_NAME + " where appuser_id=? " + "and readflag=?", new String[]{appuser_id,
                readflag});
        try {
            while (cursor.moveToNext()) {
                MessageCenterInfo node = new MessageCenterInfo();
                node.setAppuser_id(cursor.getString(cursor.getColumnIndex("appuser_id")));
                node.setReadflag(cursor.getInt(cursor.getColumnIndex("readflag")));
                node.setContent(cursor.getString(cursor.getColumnIndex("content")));
                node.setMessage_id(cursor.getString(cursor.getColumnIndex("message_id")));
                nodes.add(node);
            }
            return nodes;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return null;
    }


    /**
     * Builds a partial row: a null or empty field leaves its column out entirely, which is what
     * makes UpdateUserInfo a patch. For example, a bean holding only appuser_id "42" and tel "555"
     * yields {appuser_id="42", tel="555", address=null}.
     */
    private ContentValues getUserInfoValue(UserInfo node) {
        ContentValues values = new ContentValues();
        if (!StringUtil.isNullOrEmpty(node.getNickname()))
            values.put("nickname", node.getNickname());
        if (!StringUtil.isNullOrEmpty(node.getSex()))
            values.put("sex", node.getSex());
        if (!StringUtil.isNullOrEmpty(node.getAvatar()))
            values.put("avatar", node.getAvatar());
        if (!StringUtil.isNullOrEmpty(node.getAppuser_id()))
            values.put("appuser_id", node.getAppuser_id());
        if (!StringUtil.isNullOrEmpty(node.getImei()))
            values.put("imei", node.getImei());
        // Address skips the emptiness check, so the key is always present, even when its value is
        // null or an empty string.
        values.put("address", node.getAddress());
        if (!StringUtil.isNullOrEmpty(node.getTel()))
            values.put("tel", node.getTel());
        if (!StringUtil.isNullOrEmpty(node.getPassword()))
            values.put("password", node.getPassword());
        if (!StringUtil.isNullOrEmpty(node.getCar_id()))
            values.put("car_id", node.getCar_id());
        if (!StringUtil.isNullOrEmpty(node.getCar_position()))
            values.put("car_position", node.getCar_position());
        if (!StringUtil.isNullOrEmpty(node.getOrder_time()))
            values.put("order_time", node.getOrder_time());

        return values;
    }

    /**
     * The score and message helpers copy every field, nulls included.
     */
    private ContentValues getScoreInfoValue(ScoreInfo node) {
        ContentValues values = new ContentValues();
        values.put("comment", node.getComment());
        values.put("recordtime", node.getRecordtime());
        values.put("score_id", node.getScore_id());
        return values;
    }

    private ContentValues getMessageInfoValue(MessageCenterInfo node) {
        ContentValues values = new ContentValues();
        values.put("appuser_id", node.getAppuser_id());
        values.put("readflag", node.getReadflag());
        values.put("content", node.getContent());
        values.put("message_id", node.getMessage_id());
        return values;
    }

}
