/*
 * Holds the settings of one download as flat public fields, filled once from a Builder. The
 * constructor first calls applyAliases() on the builder, so values set under other names land in
 * the main builder fields, and then copies those fields across; the builder itself is changed in
 * place. A Builder starts with status 3, priority 1 and visible true, and every other field at
 * Java's zero value. toString lists most of the fields between labels from LabelDecoder.
 */
package app.download3;

import app.format.TextHelper;
import app.label.LabelDecoder;
import app.dispatch.ChatHelper;

public class DownloadInfo {
    public int errorCode;
    public String etag;
    public String url;
    public long lastModified;
    public boolean archived;
    public boolean deleted;
    public String description;
    public int priority;
    public boolean visible;
    public String title;
    public long totalBytes;
    public int status;
    public boolean resumable;
    public boolean hidden;
    public boolean metered;
    public String cookie;
    public String mediaType;
    public String path;

    public DownloadInfo(Builder builder) {
        // Must run before the copies below, since it rewrites notes, description, mediaType,
        // resumable, visible, deleted, archived and priority on the builder. Running it a second
        // time gives the same result, because the chosen values stay chosen.
        builder.applyAliases();
        this.url = builder.url;
        this.path = builder.path;
        this.status = builder.status;
        this.totalBytes = builder.totalBytes != 0L ? builder.totalBytes : System.currentTimeMillis();
        this.etag = builder.etag;
        this.resumable = builder.resumable;
        this.priority = builder.priority;
        // title takes the builder's notes field, which applyAliases may have filled from the
        // builder's title field or one of its other aliases.
        this.title = builder.notes;
        this.description = builder.description;
        this.visible = builder.visible;
        this.deleted = builder.deleted;
        this.archived = builder.archived;
        this.mediaType = builder.mediaType;
        this.cookie = builder.cookie;
        this.hidden = builder.hidden;
        this.metered = builder.metered;
        this.errorCode = builder.errorCode;
        this.lastModified = builder.lastModified;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels come from LabelDecoder; cookie, hidden, metered, errorCode and lastModified are
        // left out of the text.
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.url).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.path).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.status).append(LabelDecoder.decode("", ""));
        TextHelper.append(sb, this.totalBytes, "", "");
        sb.append(this.etag).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.resumable).append(LabelDecoder.decode("", ""));
        sb.append(this.visible).append(LabelDecoder.decode("", ""));
        sb.append(this.priority).append(LabelDecoder.decode("", ""));
        sb.append(this.title).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.description).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.deleted).append(LabelDecoder.decode("", ""));
        sb.append(this.archived).append(LabelDecoder.decode("", ""));
        // The last step hands mediaType, a quote and a closing brace to ChatHelper, and its
        // returned string is the result.
        return ChatHelper.appendStringAndChars(sb, this.mediaType, '\'', '}');

    }

    public static class Builder {
        public String url;
        public String path;
        public int status = 3;
        public long totalBytes;
        public String etag;
        public boolean resumable;
        public int priority = 1;
        public boolean visible = true;
        public boolean deleted;
        public boolean archived;
        public String mediaType;
        public String cookie;
        public boolean hidden;
        public boolean metered;
        public int errorCode;
        public long lastModified;
        public String description;
        public String notes;

        // The same settings under the names other callers give them; applyAliases() folds each set one
        // into its field: the category (notes), the id (description), the target path (mediaType), unpacking
        // after the download (resumable), visible, deleted, the outside store (archived) and the priority.
        public String title, key, category, anchor, version, tag, fileSuffix, downloadNotes;
        public String id;
        public String targetFile, destDir, savePath, targetPath, filePath;
        public Boolean unzip, taggable, isBlocking, cacheEnabled, blocked, keepFile;
        public Boolean displayable, highSpeed, autoStart, retryBlocked, override, background, saveToFile;
        public Boolean encoded, wifiOnly, overwrite, force;
        public Boolean shouldNotify, forceDownload, silent;
        public Integer retryTime, retryCount, mode;

        public Builder(String url) {
            this.url = url;
        }

        /**
         * Strings use first(): a field already set wins, otherwise the first non-null alias in
         * order. Booleans use pick(): the first non-null alias wins even over the field, since a
         * primitive field has no unset state; with every alias null the field keeps its value.
         */
        public final void applyAliases() {
            notes = first(notes, title, key, category, anchor, version, tag, fileSuffix, downloadNotes);
            description = first(description, id);
            mediaType = first(mediaType, targetFile, destDir, savePath, targetPath, filePath);
            resumable = pick(resumable, unzip, taggable, isBlocking, cacheEnabled, blocked, keepFile);
            visible = pick(visible, displayable, highSpeed, autoStart, retryBlocked, override, background, saveToFile);
            deleted = pick(deleted, encoded, wifiOnly, overwrite, force);
            archived = pick(archived, shouldNotify, forceDownload, silent);
            // Priority comes from retryTime, else retryCount, else mode. For example, retryTime
            // null and retryCount 4 give priority 4, and all three null keep the current value
            // (default 1).
            Integer level = retryTime != null ? retryTime : retryCount != null ? retryCount : mode;
            if (level != null) {
                priority = level;
            }
        }

        /**
         * Example: first(null, null, "a", "b") returns "a", and first("x", "a") returns "x". The
         * loop keeps going after a match but assigns only while value is still null.
         */
        private static String first(String value, String... aliases) {
            for (String alias : aliases) {
                if (value == null && alias != null) {
                    value = alias;
                }
            }
            return value;
        }

        /**
         * Example: pick(true, null, Boolean.FALSE, Boolean.TRUE) returns false, because the first
         * non-null alias decides. Unboxing that alias cannot meet null, as it was just checked.
         */
        private static boolean pick(boolean value, Boolean... aliases) {
            for (Boolean alias : aliases) {
                if (alias != null) {
                    return alias;
                }
            }
            return value;
        }
    }
}
