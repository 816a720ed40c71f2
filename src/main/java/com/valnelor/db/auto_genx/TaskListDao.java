package com.valnelor.db.auto_genx;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import app.dao.Dao;
import app.dao.Property2;

import app.daoconfig.DaoFactory;

import app.util6.StringCodec;

/**
 * DAO for {@link TaskList} entities.
*/
public class TaskListDao extends Dao {

    public static final String TABLENAME = StringCodec.decode("", "");
    public static class Properties {
        public final static Property2 Tid = new Property2(0, String.class, StringCodec.decode("", ""), true, StringCodec.decode("", ""));
        public final static Property2 Time = new Property2(1, Long.class, StringCodec.decode("", ""), false, StringCodec.decode("", ""));
        public final static Property2 Param1 = new Property2(2, Integer.class, StringCodec.decode("", ""), false, StringCodec.decode("", ""));
    }

    public TaskListDao(DaoFactory daoConfig, DaoSession session) {
        super(daoConfig, session);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        TaskList taskList = (TaskList)entity;
        stmt.clearBindings();
        String tid = taskList.getTid();
        if (tid != null) {
            stmt.bindString(1, tid);
        }

        Long time = taskList.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }

        Integer param1 = taskList.getParam1();
        if (param1 != null) {
            stmt.bindLong(3, param1);
        }
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        TaskList entity = new TaskList( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // param1
        );
        return entity;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Object getKeyAfterInsert(Object entity, long rowId) {
        return ((TaskList)entity).getTid();
    }

    @Override
    public Object getKey(Object entity) {
        if(entity != null) {
            return ((TaskList)entity).getTid();
        } else {
            return null;
        }
    }
}
