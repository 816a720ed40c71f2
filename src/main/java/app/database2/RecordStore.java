package app.database2;

import android.database.Cursor;

import app.download3.DownloadRecord;
import app.download3.DownloadTask;

/**
 * Store of download records: queries, and writes of a task or a record.
 */
public interface RecordStore {
    Cursor queryRows(String[] columnNames, String andClause, String[] values, String sortOrder);

    Cursor queryColumns(String[] columnNames, String andClause, String[] values, String sortOrder);

    long insertRecord(DownloadTask task);

    long replaceRecord(DownloadRecord record);

    int updateRecord(DownloadTask task);
}
