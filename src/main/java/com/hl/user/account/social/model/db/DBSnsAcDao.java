/*
 * Maps the social-account table to DBSnsAcPo objects for greenDAO. Each protected AbstractDao hook
 * at the bottom hands off to a short-named method above, which does one of three things: reads
 * eight string columns from a Cursor into a new or existing DBSnsAcPo, binds the same eight fields
 * to an insert statement, or returns the entity's snsName as its key. Columns are matched purely
 * by position, so the cursor offsets, the bind indices and the Properties ordinals must stay in
 * step. Because the key is a string, the SQLite row id produced by an insert never becomes the
 * key.
 */
package com.hl.user.account.social.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import util.strings.StringDecoder;

import app.database.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBSnsAcDao extends AbstractDao {

    /**
     * Reads only the key column at offset and gives null for a NULL column; with offset 0 that is
     * column 0, the slot that holds snsName.
     */
    public Object k(Cursor cursor, int offset) {
        int column = offset + 0;
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    /**
     * Builds a fresh entity from eight consecutive columns starting at offset, passed in
     * constructor order. With offset 3, as in a joined query, columns 3 to 10 are read. Each NULL
     * column becomes a null field.
     */
    public Object j(Cursor cursor, int offset) {
        DBSnsAcPo po = new DBSnsAcPo(
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return po;
    }

    /**
     * Column metadata used by greenDAO queries. The first argument is the column ordinal and
     * matches the cursor offsets used below; only ordinal 0 is flagged as the primary key.
     */
    public static class Properties {
        public final static Property SNS_TYPE = new Property(0, String.class, StringDecoder.decode("", ""), true, StringDecoder.decode("", ""));
        public final static Property UID = new Property(1, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property SNS_UID = new Property(2, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property SNS_NAME = new Property(3, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property SNS_LINK = new Property(4, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property SNS_ACCESS_TOKEN = new Property(5, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property BIND_STATUS = new Property(6, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property IS_PUBLIC = new Property(7, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
    }

    public static final String TABLENAME = StringDecoder.decode("", "");

    public DBSnsAcDao(DaoConfig daoConfig, DaoSession session) {
        super(daoConfig, session);
    }

    /**
     * Returns null for a null entity, so greenDAO sees an absent key instead of hitting a
     * NullPointerException from getSnsName.
     */
    public Object f(Object entity) {
        DBSnsAcPo po = (DBSnsAcPo) entity;
        return po != null ? po.getSnsName() : null;
    }

    /**
     * Bind indices are 1-based while cursor columns are 0-based, so index 1 here pairs with column
     * offset+0 in the readers. Slot 4 receives userName.
     */
    public void c(SQLiteStatement stmt, Object obj) {
        DBSnsAcPo po = (DBSnsAcPo) obj;
        // The statement is reused across rows, so it is cleared first. Without this, a null field
        // would keep the previous row's value; with it, skipped fields store NULL.
        stmt.clearBindings();

        String snsName = po.getSnsName();
        if (snsName != null) {
            stmt.bindString(1, snsName);
        }

        String uid = po.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String snsUid = po.getSnsUid();
        if (snsUid != null) {
            stmt.bindString(3, snsUid);
        }

        String userName = po.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String snsLink = po.getSnsLink();
        if (snsLink != null) {
            stmt.bindString(5, snsLink);
        }

        String snsAccessToken = po.getSnsAccessToken();
        if (snsAccessToken != null) {
            stmt.bindString(6, snsAccessToken);
        }

        String bindStatus = po.getBindStatus();
        if (bindStatus != null) {
            stmt.bindString(7, bindStatus);
        }

        String IsPublic = po.getIsPublic();
        if (IsPublic != null) {
            stmt.bindString(8, IsPublic);
        }

    }

    /**
     * Ignores rowId and returns the entity's own snsName, because the key is a string set before
     * the insert. Unlike f, a null entity throws here.
     */
    public Object n(Object entity, long rowId) {
        DBSnsAcPo po = (DBSnsAcPo) entity;
        return po.getSnsName();
    }

    // greenDAO's AbstractDao steps, done by the methods above (the key is the sns name)
    @Override
    protected Object readKey(Cursor cursor, int offset) {
        return k(cursor, offset);
    }

    @Override
    protected Object readEntity(Cursor cursor, int offset) {
        return j(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Refills an existing entity in place using the same column order as j, overwriting every
        // field, including with null.
        DBSnsAcPo po = (DBSnsAcPo) entity;
        po.setSnsName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        po.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        po.setSnsUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        po.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        po.setSnsLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        po.setSnsAccessToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        po.setBindStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        po.setIsPublic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        c(stmt, entity);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return n(entity, rowId);
    }

    @Override
    protected Object getKey(Object entity) {
        return f(entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
