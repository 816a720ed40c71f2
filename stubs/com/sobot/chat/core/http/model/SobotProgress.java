/*
 * Stand-in for the customer-service chat SDK's record of one file transfer: its tag, URL,
 * file, size, progress, speed, state and priority, the request that carries it and the error
 * it ended with. It maps itself to and from a row of the app's "fileCache" table (the columns
 * that app.filecache.CacheDbHelper creates). No server here.
 */
package com.sobot.chat.core.http.model;

import android.content.ContentValues;
import android.database.Cursor;

import request.SobotRequest;

public class SobotProgress {
    private static final String TAG = "tag";
    private static final String URL = "url";
    private static final String IS_UPLOAD = "isUpload";
    private static final String FOLDER = "folder";
    private static final String FILE_PATH = "filePath";
    private static final String FILE_NAME = "fileName";
    private static final String FRACTION = "fraction";
    private static final String TOTAL_SIZE = "totalSize";
    private static final String CURRENT_SIZE = "currentSize";
    private static final String STATUS = "status";
    private static final String PRIORITY = "priority";
    private static final String DATE = "date";

    public String tag;
    /** A tag the transfer went by before the server named it, or null. */
    public String tmpTag;
    public String url;
    public boolean isUpload;
    public String folder;
    public String filePath;
    public String fileName;
    /** Done share, from 0 to 1. */
    public float fraction;
    /** Bytes in all, or -1 while unknown. */
    public long totalSize;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public int status;
    public int priority;
    /** When the record was made, in milliseconds. */
    public long date;
    public SobotRequest request;
    public Throwable exception;

    public SobotProgress() {
        date = System.currentTimeMillis();
    }

    public static ContentValues buildContentValues(SobotProgress progress) {
        ContentValues values = new ContentValues();
        values.put(TAG, progress.tag);
        values.put(URL, progress.url);
        values.put(IS_UPLOAD, progress.isUpload ? 1 : 0);
        values.put(FOLDER, progress.folder);
        values.put(FILE_PATH, progress.filePath);
        values.put(FILE_NAME, progress.fileName);
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        values.put(PRIORITY, progress.priority);
        values.put(DATE, progress.date);
        return values;
    }

    public static SobotProgress parseCursorToBean(Cursor cursor) {
        SobotProgress progress = new SobotProgress();
        progress.tag = cursor.getString(cursor.getColumnIndexOrThrow(TAG));
        progress.url = cursor.getString(cursor.getColumnIndexOrThrow(URL));
        progress.isUpload = cursor.getInt(cursor.getColumnIndexOrThrow(IS_UPLOAD)) == 1;
        progress.folder = cursor.getString(cursor.getColumnIndexOrThrow(FOLDER));
        progress.filePath = cursor.getString(cursor.getColumnIndexOrThrow(FILE_PATH));
        progress.fileName = cursor.getString(cursor.getColumnIndexOrThrow(FILE_NAME));
        progress.fraction = cursor.getFloat(cursor.getColumnIndexOrThrow(FRACTION));
        progress.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(TOTAL_SIZE));
        progress.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow(CURRENT_SIZE));
        progress.status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS));
        progress.priority = cursor.getInt(cursor.getColumnIndexOrThrow(PRIORITY));
        progress.date = cursor.getLong(cursor.getColumnIndexOrThrow(DATE));
        return progress;
    }
}
