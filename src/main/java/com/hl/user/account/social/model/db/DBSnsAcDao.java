package com.hl.user.account.social.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import util.strings.StringDecoder;

import o40.f;

import s40.a_2;

public class DBSnsAcDao extends o40.c_2 {

    @Override
    public Object k(Cursor cursor, int offset) {
        int column = offset + 0;
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    @Override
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

    public static class Properties {
        public final static f SNS_TYPE = new f(0, String.class, StringDecoder.decode("", ""), true, StringDecoder.decode("", ""));
        public final static f UID = new f(1, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static f SNS_UID = new f(2, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static f SNS_NAME = new f(3, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static f SNS_LINK = new f(4, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static f SNS_ACCESS_TOKEN = new f(5, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static f BIND_STATUS = new f(6, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static f IS_PUBLIC = new f(7, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
    }

    public static final String TABLENAME = StringDecoder.decode("", "");

    public DBSnsAcDao(q40.c_2 dbFactory, a_2 tableSchema) {
        super(dbFactory, tableSchema);
    }

    @Override
    public Object f(Object entity) {
        DBSnsAcPo po = (DBSnsAcPo) entity;
        return po != null ? po.getSnsName() : null;
    }

    @Override
    public void c(SQLiteStatement stmt, Object obj) {
        DBSnsAcPo po = (DBSnsAcPo) obj;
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

    @Override
    public Object n(Object entity, long rowId) {
        DBSnsAcPo po = (DBSnsAcPo) entity;
        return po.getSnsName();
    }

}
