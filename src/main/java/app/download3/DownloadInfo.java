package app.download3;

import app.label.LabelDecoder;
import app.dispatch.ChatHelper;
import app.numfmt.ViewHelper;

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
        this.url = builder.url;
        this.path = builder.path;
        this.status = builder.status;
        this.totalBytes = builder.totalBytes != 0L ? builder.totalBytes : System.currentTimeMillis();
        this.etag = builder.etag;
        this.resumable = builder.resumable;
        this.priority = builder.priority;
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
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.url).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.path).append('\'');
        sb.append(LabelDecoder.decode("", ""));
        sb.append(this.status).append(LabelDecoder.decode("", ""));
        ViewHelper.appendLongPair(sb, this.totalBytes, "", "");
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

        public Builder(String url) {
            this.url = url;
        }
    }
}
