/*
 * Mutable record of one picked media file: its Uri, type code, file and thumbnail paths, title,
 * artist, album, duration and size. Fields are filled through setters, and toString renders them
 * as text.
 */
package app.listener2;

import android.net.Uri;

import app.dispatch.ChatHelper;
import app.util6.StringCodec;
import app.numfmt.ViewHelper;

public class MediaItem {
    /**
     * uri and path are separate fields, and setting one does not update the other.
     */
    public Uri uri;
    public int type;
    public String path;
    public String thumbnailPath;
    public String title;
    public String artist;
    public String album;
    public long durationMs;
    public long sizeBytes;
    // where the file is once uploaded (PublishDynamicActivity takes the file name from it)
    public String url;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    @Override
    public String toString() {
        // Builds a brace-closed summary in field order: labels from StringCodec, the two paths
        // through ViewHelper, then title, artist and album each followed by a single quote, then
        // duration. Last comes size, which ChatHelper appends with the closing '}' before
        // returning the finished String.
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
        return ChatHelper.appendLongAndSuffix(sb, sizeBytes,'}');
    }
}
