package app.listener2;

import android.net.Uri;

import app.dispatch.ChatHelper;
import app.util6.StringCodec;
import app.numfmt.ViewHelper;

public class MediaItem {
    public Uri uri;
    public int type;
    public String path;
    public String thumbnailPath;
    public String title;
    public String artist;
    public String album;
    public long durationMs;
    public long sizeBytes;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCodec.encode("", ""));
        sb.append(type);
        sb.append(StringCodec.encode("", ""));
        sb.append(uri);
        sb.append(StringCodec.encode("", ""));
        ViewHelper.appendPair(sb, path, "", "");
        ViewHelper.appendPair(sb, thumbnailPath, "", "");
        sb.append(title);
        sb.append('\'');
        sb.append(StringCodec.encode("", ""));
        sb.append(artist);
        sb.append('\'');
        sb.append(StringCodec.encode("", ""));
        sb.append(album);
        sb.append('\'');
        sb.append(StringCodec.encode("", ""));
        ViewHelper.appendLongPair(sb, durationMs, "", "");
        return ChatHelper.appendLongAndChar(sb, sizeBytes,'}');
    }
}
