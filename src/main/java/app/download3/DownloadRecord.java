/*
 * Describes one stored record keyed by a string, which turns into a database row through
 * ContentValues and back from a Cursor, with column keys taken from LabelDecoder. A Draft carries
 * the four values the caller supplies; the Draft constructor copies them, stamps createdAt with
 * the current time and resets every other field. Equality between records depends on the key
 * alone.
 */
package app.download3;

import android.content.ContentValues;
import android.database.Cursor;

import app.label.LabelDecoder;

public class DownloadRecord {
    public String key;
    public String path;
    public String etag;
    public String mimeType;
    public long createdAt;
    public long completedAt;
    public String errorMessage;
    public String fileName;
    public boolean paused;
    public boolean wifiOnly;
    public int attempts;
    public long size;

    public DownloadRecord(Draft draft) {
        this.key = draft.key;
        this.path = draft.path;
        this.createdAt = System.currentTimeMillis();
        this.completedAt = 0L;
        this.etag = draft.etag;
        this.mimeType = draft.mimeType;
        this.errorMessage = null;
        this.fileName = null;
        this.paused = false;
        this.wifiOnly = false;
        this.attempts = 0;
        this.size = 0L;
    }

    /**
     * Synchronized on this record. The column after createdAt is stamped with the time of this
     * call rather than read from a field, and booleans are stored as 1 or 0.
     */
    public synchronized ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(LabelDecoder.decode("", ""), this.key);
        values.put(LabelDecoder.decode("", ""), this.path);
        values.put(LabelDecoder.decode("", ""), this.etag);
        values.put(LabelDecoder.decode("", ""), this.mimeType);
        values.put(LabelDecoder.decode("", ""), this.createdAt);
        values.put(LabelDecoder.decode("", ""), System.currentTimeMillis());
        values.put(LabelDecoder.decode("", ""), this.errorMessage);
        values.put(LabelDecoder.decode("", ""), this.fileName);
        values.put(LabelDecoder.decode("", ""), this.paused ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), this.wifiOnly ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), this.attempts);
        values.put(LabelDecoder.decode("", ""), this.size);
        return values;
    }

    @Override
    public boolean equals(Object other) {
        // The null check comes first and then identity, so a record equals itself even with a null
        // key. Two distinct records with null keys are never equal, and no field but key is
        // compared.
        if (other == null) return false;
        if (this == other) return true;
        if (!(other instanceof DownloadRecord)) return false;
        DownloadRecord o = (DownloadRecord) other;
        return this.key != null && this.key.equals(o.key);
    }

    /**
     * Rebuilds a record from the cursor's current row, so the caller must position the cursor
     * first.
     */
    public DownloadRecord(Cursor cursor) {
        this.key = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.path = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.etag = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.mimeType = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.createdAt = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        // Rows without a creation time fall back to now
        if (this.createdAt == 0L) this.createdAt = System.currentTimeMillis();
        this.completedAt = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.errorMessage = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.fileName = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        // Any nonzero value reads back as true, which covers the 1 or 0 that toContentValues
        // writes.
        this.paused = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        this.wifiOnly = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        this.attempts = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.size = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
    }

    /**
     * Minimal input for the first constructor: key is given at construction, and the other three
     * fields are set directly.
     */
    public static class Draft {
        public String key;
        public String path;
        public String etag;
        public String mimeType;

        public Draft(String key) {
            this.key = key;
        }
    }
}
