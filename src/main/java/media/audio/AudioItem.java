/*
 * Represents one audio track from the device media store. Its identity and metadata are immutable,
 * while its UI flags (selected, pending, hidden, play state) can change. It round-trips through
 * JSON: toString writes seven fields, and the JSONObject constructor reads the same fields back
 * and rebuilds the content URI from the media id. Equality uses only id, title and artist.
 */
package media.audio;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class AudioItem {
    public final String album;
    public final String artist;
    public boolean selected = false;
    public final String title;
    public final String data;
    public boolean pending = false;
    public final long dateAdded;
    public boolean hidden = false;
    public final int duration;
    public int playState;
    public Uri contentUri;
    public final long mediaId;

    /**
     * contentUri is taken as given here, whereas the JSON constructor derives it from the id.
     */
    public AudioItem(long id, String title, String artist, String album, String data, int duration, long dateAdded, Uri contentUri) {
        this.mediaId = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.data = data;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.contentUri = contentUri;
    }

    public long getMediaId() {
        return mediaId;
    }

    /** The audio file's path on the device (the media store's data column). */
    public String getSrcFile() {
        return data;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** Marks the item the player has taken up; the party music list reads the mark as {@code hidden}. */
    public void setShow(boolean show) {
        this.hidden = show;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly rather than using instanceof means a subclass instance never
        // equals an AudioItem.
        if (o == null || AudioItem.class != o.getClass()) return false;
        AudioItem other = (AudioItem) o;
        // Album, path, duration, date and the mutable flags are left out, so two items differing
        // only in those compare equal.
        return mediaId == other.mediaId
                && Objects.equals(title, other.title)
                && Objects.equals(artist, other.artist);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the equals/hashCode contract.
        return Objects.hash(mediaId, title, artist);
    }

    @Override
    public String toString() {
        // The flags and content URI are not written, so an item rebuilt from this text starts with
        // those flags at their field defaults.
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode("", ""), mediaId);
            json.put(StringDecoder.decode("", ""), title);
            json.put(StringDecoder.decode("", ""), artist);
            json.put(StringDecoder.decode("", ""), album);
            json.put(StringDecoder.decode("", ""), data);
            json.put(StringDecoder.decode("", ""), duration);
            json.put(StringDecoder.decode("", ""), dateAdded);
        } catch (JSONException e) {
            // On a JSONException the fields already put are kept, and the partial object is still
            // returned.
            e.printStackTrace();
        }

        return json.toString();
    }

    public AudioItem(JSONObject json) {
        // optLong gives 0 when the key is missing, which then also shapes the rebuilt content URI.
        this.mediaId = json.optLong(StringDecoder.decode("", ""));
        this.title = json.optString(StringDecoder.decode("", ""));
        this.artist = json.optString(StringDecoder.decode("", ""));
        this.album = json.optString(StringDecoder.decode("", ""));
        this.data = json.optString(StringDecoder.decode("", ""));
        this.duration = json.optInt(StringDecoder.decode("", ""));
        this.dateAdded = json.optLong(StringDecoder.decode("", ""));
        // The URI is rebuilt by appending the id to the external audio content URI, for example id
        // 42 gives that URI ending in /42.
        this.contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);
    }
}
