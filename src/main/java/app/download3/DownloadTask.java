/*
 * Tracks the live state of one download (byte counts, state and mode codes, retries) together with
 * the DownloadInfo that holds its settings, and flattens both into one row. A task is built either
 * from a URL, a path and an info, or from a Cursor row, in which case the info part is rebuilt
 * through DownloadInfo.Builder. toContentValues and the Cursor constructor cover the task fields
 * plus most info fields, with column keys from LabelDecoder. progress, isDone and isRetryable
 * derive their answers from the counters and codes.
 */
package app.download3;

import app.format.TextHelper;
import android.content.ContentValues;
import android.database.Cursor;

import app.label.LabelDecoder;
import app.dispatch.ChatHelper;

public class DownloadTask {

    public DownloadInfo info;
    public DownloadListener2 listener;

    /**
     * -1 marks a task with no stored row id, and toContentValues leaves the id out in that case.
     */
    public long rowId = -1L;
    public String path;
    public long lastUpdated;
    public String url;
    public long totalBytes = 0L;
    public long downloadedBytes = 0L;
    public int state = 0;
    public int mode = 0;
    public int errorCode;
    public boolean paused;
    public int retryCount;
    public String fileName;

    public DownloadTask(String url, String path, DownloadInfo info) {
        this.url = url;
        this.path = path;
        this.info = info;
        // paused starts from info.resumable. info.path is then overwritten, so the caller's
        // DownloadInfo object is changed as well.
        this.paused = info.resumable;
        this.info.path = path;
    }

    // Percentage of downloaded bytes, clamped to 0..100
    public float progress() {
        // With downloadedBytes 50 and totalBytes 200 this gives 25.0; 300 of 200 is held at 100,
        // and a negative count at 0. A zero total returns 0 without dividing.
        return this.totalBytes != 0 ? Math.min(100.0f, Math.max(((float) this.downloadedBytes / (float) this.totalBytes) * 100.0f, 0.0f)) : 0;
    }

    public boolean isDone() {
        // True when state is 5 or when mode is 2, whatever the other value is.
        return this.state == 5 || mode == 2;
    }

    public boolean isRetryable() {
        // Reduces to state 4 and not (paused with mode other than 1). State 4, paused, mode 1
        // gives true; state 4, paused, mode 0 gives false; state 4 and not paused gives true.
        return this.state == 4 && !(paused && (paused && mode != 1));
    }

    /**
     * Synchronized on the task. Besides building the values, it sets lastUpdated to the current
     * time, so each call changes the task; one column is always written as null.
     */
    public synchronized ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Leaving the id out when it is -1 keeps an unsaved task from writing -1 into that column.
        if (this.rowId != -1L) values.put(LabelDecoder.decode("", ""), this.rowId);
        values.put(LabelDecoder.decode("", ""), info.url);
        values.put(LabelDecoder.decode("", ""), this.path);
        values.put(LabelDecoder.decode("", ""), info.mediaType);
        values.put(LabelDecoder.decode("", ""), info.title);
        values.put(LabelDecoder.decode("", ""), info.description);
        values.put(LabelDecoder.decode("", ""), info.visible ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), info.priority);
        values.put(LabelDecoder.decode("", ""), info.deleted ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), this.totalBytes);
        values.put(LabelDecoder.decode("", ""), this.downloadedBytes);
        values.put(LabelDecoder.decode("", ""), this.state);
        values.put(LabelDecoder.decode("", ""), this.mode);
        // info.totalBytes goes into its own column, apart from the task's totalBytes and
        // downloadedBytes.
        values.put(LabelDecoder.decode("", ""), info.totalBytes);
        this.lastUpdated = System.currentTimeMillis();
        values.put(LabelDecoder.decode("", ""), this.lastUpdated);
        values.put(LabelDecoder.decode("", ""), retryCount);
        values.put(LabelDecoder.decode("", ""), info.status);
        values.put(LabelDecoder.decode("", ""), info.etag);
        values.put(LabelDecoder.decode("", ""), info.archived ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), info.resumable ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), info.cookie);
        values.put(LabelDecoder.decode("", ""), (String) null);
        values.put(LabelDecoder.decode("", ""), info.hidden ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), info.metered ? 1 : 0);
        values.put(LabelDecoder.decode("", ""), info.errorCode);
        values.put(LabelDecoder.decode("", ""), info.lastModified);
        return values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LabelDecoder.decode("", ""));
        TextHelper.append(sb, this.rowId, "", "");
        sb.append(this.url).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.path).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        TextHelper.append(sb, this.totalBytes, "", "");
        TextHelper.append(sb, this.downloadedBytes, "", "");
        sb.append(this.state).append(LabelDecoder.decode("", ""));
        sb.append(this.paused).append(LabelDecoder.decode("", ""));
        sb.append(this.mode).append(LabelDecoder.decode("", ""));
        sb.append(this.errorCode).append(LabelDecoder.decode("", ""));
        sb.append(this.retryCount).append(LabelDecoder.decode("", ""));
        sb.append(this.info).append(LabelDecoder.decode("", ""));
        return ChatHelper.appendLongAndSuffix(sb, this.lastUpdated, '}');
    }

    /**
     * Needs a cursor positioned on a row. Task fields are filled directly; the task's errorCode
     * and fileName are not set here, and the stored error code goes to info instead.
     */
    public DownloadTask(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.url = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.path = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        String mediaType = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        String title = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        String description = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.totalBytes = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.downloadedBytes = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.state = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.mode = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        long totalBytes = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0L ? cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", ""))) : System.currentTimeMillis();
        this.lastUpdated = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        String etag = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        this.retryCount = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        int status = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        boolean visible = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        // This one column feeds both paused here and builder.resumable below, matching the other
        // constructor's paused = info.resumable.
        this.paused = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        boolean deleted = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        int priority = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        boolean archived = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        String cookie = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        String referer = cursor.getString(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        boolean hidden = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        boolean metered = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", ""))) != 0;
        int errorCode = cursor.getInt(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        long lastModified = cursor.getLong(cursor.getColumnIndex(LabelDecoder.decode("", "")));
        // The alias fields of this builder stay null, so applyAliases in DownloadInfo's
        // constructor keeps the direct values set below.
        final DownloadInfo.Builder builder = new DownloadInfo.Builder(url);
        builder.path = path;
        builder.mediaType = mediaType;
        builder.archived = archived;
        builder.deleted = deleted;
        builder.description = description;
        builder.priority = priority;
        builder.visible = visible;
        builder.notes = title;
        builder.totalBytes = totalBytes;
        builder.status = status;
        builder.resumable = paused;
        builder.etag = etag;
        builder.cookie = cookie;
        builder.cookie = referer;
        builder.hidden = hidden;
        builder.metered = metered;
        builder.errorCode = errorCode;
        builder.lastModified = lastModified;
        this.info = new DownloadInfo(builder);
    }
}
