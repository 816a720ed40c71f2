/*
 * Probes a media URI: duration and rotation come from MediaMetadataRetriever, and each track's
 * MediaFormat is sorted into video or audio by its mime prefix. Callers run loadMetadata first and
 * then read the formats, indices and duration, or use getRotatedSize for display dimensions.
 */
package media;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.AppRuntime;
import app.format.TextHelper;
import app.util4.Strings;

import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;

import java.io.IOException;

public class MediaProbe {

    public int videoTrackIndex;

    public int audioTrackIndex;

    public long durationMs;

    public MediaFormat videoFormat;

    public int trackCount;

    public MediaFormat audioFormat;

    public int rotation = 0;

    /**
     * The default is turned into text and parsed like a real value, so a missing key yields
     * defaultValue; a non-numeric value makes parseInt throw NumberFormatException.
     */
    public static int extractIntMetadata(MediaMetadataRetriever retriever
            , int key, int defaultValue) {
        String fallback = TextHelper.concatStringInt("", defaultValue);
        String value = retriever.extractMetadata(key);
        return Integer.parseInt(value != null ? value : fallback);
    }

    public MediaFormat getAudioFormat() {
        return audioFormat;
    }

    public int getAudioTrackIndex() {
        return audioTrackIndex;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public MediaFormat getVideoFormat() {
        return videoFormat;
    }

    /**
     * For rotation 90 or 270 the sides swap, so a 1920×1080 track with rotation 90 gives {1080,
     * 1920}; any other rotation keeps the stored order.
     */
    public int[] getRotatedSize(MediaFormat videoFormat) {
        int width = videoFormat.getInteger(Strings.resolve("", ""));
        int height = videoFormat.getInteger(Strings.resolve("", ""));
        int rotation = this.rotation;
        if (rotation == Rotation.ROTATION_90.asInt() || rotation == Rotation.ROTATION_270.asInt()) {
            int tmp = width;
            width = height;
            height = tmp;
        }
        return new int[]{width, height};
    }

    public int getVideoTrackIndex() {
        return videoTrackIndex;
    }

    public boolean hasAudio() {
        return audioFormat != null;
    }

    public boolean hasVideo() {
        return videoFormat != null;
    }

    /**
     * The extractor's setDataSource can throw IOException; duration and rotation set by the
     * retriever step stay set when it does.
     */
    public void loadMetadata(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(AppRuntime.getContext(), uri);
        extractIntMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE, 0);
        durationMs = extractIntMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
        rotation = extractIntMetadata(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0);

        // Released before the extractor is opened, so both are never held at once.
        retriever.release();

        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(AppRuntime.getContext(), uri, null);
        trackCount = extractor.getTrackCount();
        // When several tracks share a prefix, the last one wins, since each match overwrites the
        // format and index.
        for (int i = 0; i < trackCount; i++) {
            extractor.unselectTrack(i);
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(Strings.resolve("", ""));
            if (mime == null) {
                continue;
            }
            if (mime.startsWith(Strings.resolve("", ""))) {
                videoFormat = format;
                videoTrackIndex = i;

            } else if (mime.startsWith(Strings.resolve("", ""))) {
                audioFormat = format;
                audioTrackIndex = i;
            }
        }
        extractor.release();
    }
}
