/*
 * Maps TaskList objects to database rows for greenDAO. Properties fixes the column order, with tid
 * at 0 as primary key, then time and param1. bindValues, both readEntity forms and readKey all
 * rely on that same order. Keys are the tid string, so a row's identity comes from the entity
 * rather than from SQLite's row id.
 */
package com.valnelor.db.auto_genx;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.util6.StringCodec;

/**
 * DAO for {@link TaskList} entities.
*/
public class TaskListDao extends AbstractDao {

    public static final String TABLENAME = StringCodec.decode("", "");
    /**
     * Ordinals here must match the bind indexes used below (ordinal plus one) and the cursor
     * offsets (offset plus ordinal).
     */
    public static class Properties {
        public final static Property Tid = new Property(0, String.class, StringCodec.decode("", ""), true, StringCodec.decode("", ""));
        public final static Property Time = new Property(1, Long.class, StringCodec.decode("", ""), false, StringCodec.decode("", ""));
        public final static Property Param1 = new Property(2, Integer.class, StringCodec.decode("", ""), false, StringCodec.decode("", ""));
    }

    public TaskListDao(DaoConfig daoConfig, DaoSession session) {
        super(daoConfig, session);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        TaskList taskList = (TaskList)entity;
        // Clearing first matters because the statement is reused across rows. A null field is then
        // simply not bound, so its column is written as NULL instead of keeping a value from the
        // previous row.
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
            // param1 is widened to long for binding and read back with getInt.
            stmt.bindLong(3, param1);
        }
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // they follow other columns; each NULL column becomes a null field.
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
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, overwriting every
        // field, tid included.
        TaskList taskList = (TaskList)entity;
        taskList.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        taskList.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        taskList.setParam1(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    /**
     * Returns the stored tid whatever rowId is, so an entity inserted with a null tid yields a
     * null key.
     */
    public Object getKeyAfterInsert(Object entity, long rowId) {
        return ((TaskList)entity).getTid();
    }

    // the key is the tid the entity already holds, not the row id
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return getKeyAfterInsert(entity, rowId);
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Object getKey(Object entity) {
        // A null entity gives a null key rather than a NullPointerException from the cast.
        if(entity != null) {
            return ((TaskList)entity).getTid();
        } else {
            return null;
        }
    }
}
