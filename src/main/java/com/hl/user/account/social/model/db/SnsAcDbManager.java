/*
 * Wraps DBSnsAcDao with insert, load and delete calls. Each call first confirms the table with a
 * raw count query and quietly does nothing if the table is missing or the session never opened.
 * The constructor sets dao once, and a failure there leaves it null for the object's lifetime. The
 * three account methods are synchronized on the manager.
 */
package com.hl.user.account.social.model.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.account.store.AccountDaoManager;

import util.strings.StringDecoder;

import com.hl.user.account.social.presenter.util.SocialConst;

import java.util.ArrayList;
import java.util.Iterator;

public class SnsAcDbManager extends AccountDaoManager {

    static {
        StringDecoder.decode("", "");
    }

    public static final String tableName = StringDecoder.decode("", "");

    public DBSnsAcDao dao=null;

    /**
     * Any exception from openSession is printed and swallowed, leaving dao null. tableExists then
     * returns false, so every later operation does nothing.
     */
    public SnsAcDbManager(Context context){
        super(context);
        try {
            openSession(StringDecoder.decode("", ""));
            dao = session.dbSnsAcDao;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final boolean tableExists(){
        if(dao == null) return false;
        if(tableName == null) return false;
        Cursor cursor = null;
        try {
            // Builds the query from decoded text around the trimmed table name. It reads the first
            // column of the first row as a count, and only a count above zero reports the table as
            // present.
            String sql = StringDecoder.decode("", "") + tableName.trim() + StringDecoder.decode("", "");
            cursor = dao.getDatabase().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Query errors are printed and fall through to false; the finally block closes the
            // cursor on both paths.
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return false;
    }

    public synchronized long insertAccount(DBSnsAcPo dbSnsAcPo){
        long r = 0;

        // Returns 0 without writing when the table is absent. Otherwise a row with the same
        // primary key is replaced rather than duplicated.
        if(tableExists()) r = dao.insertOrReplace(dbSnsAcPo);

        return r;
    }

    public synchronized ArrayList<DBSnsAcPo> loadAccounts(){
        // Stays null when the table is absent, so callers must tell null apart from an empty list.
        ArrayList<DBSnsAcPo> r = null;

        if(tableExists()) {
            // Copying into an ArrayList lets the iterator remove entries without depending on the
            // list type loadAll returns.
            r = new ArrayList<DBSnsAcPo>(dao.loadAll());
            Iterator<DBSnsAcPo> it = r.iterator();
            // YouTube and Instagram entries are left out of the result
            while(it.hasNext()) {
                DBSnsAcPo dbSnsAcPo = it.next();
                // Compares against each enum constant's name() and is case-sensitive; isValid is
                // true for the rows to drop.
                boolean isValid = TextUtils.equals(dbSnsAcPo.getSnsName(), SocialConst.SnsName.YouTube.name())
                        || TextUtils.equals(dbSnsAcPo.getSnsName(), SocialConst.SnsName.Instagram.name());
                if(isValid) it.remove();
            }
        }

        return r;
    }

    public synchronized void deleteAccount(DBSnsAcPo dbSnsAcPo){
        // greenDAO deletes by the key from getKey, the snsName, so the argument's other fields do
        // not select the row.
        if(tableExists()) dao.delete(dbSnsAcPo);
    }




}
