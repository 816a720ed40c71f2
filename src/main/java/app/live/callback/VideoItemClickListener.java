/*
 * Handles taps on the local video list according to the clip's duration. Clips under 6 s or over
 * 600 s are rejected with a toast. Clips up to 17 s are probed for size and rotation and passed
 * straight to the owner's VideoRecorder, whose result comes back through UploadCallback. Longer
 * clips instead have thumbnails loaded through the recorder's ClipExporter, and the result is sent
 * as message 2 to the host activity's handler. owner.pageTimestamp holds the chosen clip's
 * duration in milliseconds and is read on both paths.
 */
package app.live.callback;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.highlive.live.R;

import app.AppRuntime;
import live.room.LocalVideoActivity;
import app.live.ui3.MediaItem;
import app.live.ui3.VideoListFragment;
import app.media3.ClipLoadCallback;
import app.media3.VideoRecorder;
import app.recording.ClipExporter;
import util.strings.StringDecoder;
import app.util8.ToastCompat;
import media.MediaProbe;
import media.SessionController;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Click listener for video items in the video list, handling the item based on its duration.
 */
public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoListFragment owner;

    public VideoItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes owner.items directly, so the adapter must show that list in the same
        // order.
        final MediaItem mediaItem = owner.items.get(position);
        owner.pageTimestamp = mediaItem.getDuration();
        long duration = owner.pageTimestamp;

        // Durations are in milliseconds: 5999 is rejected as too short and 600001 as too long,
        // while 6000 and 600000 themselves pass.
        if (duration < 6000L) {
            ToastCompat.showResToast(owner.getContext(), R.string.bbaazz, Toast.LENGTH_SHORT);
            return;
        }
        if (duration > 600000L) {
            ToastCompat.showResToast(owner.getContext(), R.string.bbaayy, Toast.LENGTH_SHORT);
            return;
        }

        // For example a 15000 ms clip takes this path, while 17001 ms goes to the thumbnail path.
        if (duration <= 17000L) {
            owner.showLoadingMessage(R.string.bbaauu);
            Objects.requireNonNull(owner);
            MediaProbe probe = new MediaProbe();
            try {
                probe.loadMetadata(mediaItem.getUri());
                int rotation;
                int height;
                int width;
                // Without a video track the size and rotation fall back to 0, which counts as
                // landscape since 0 >= 0.
                if (probe.hasVideo()) {
                    int[] size = probe.getRotatedSize(probe.videoFormat);
                    width = size[0];
                    height = size[1];
                    rotation = probe.rotation;
                } else {
                    width = 0;
                    height = 0;
                    rotation = 0;
                }
                boolean landscape = width >= height;
                // Thread.sleep blocks the calling thread for 100 ms before recording starts; an
                // interrupt lands in the catch below and no recording starts.
                Thread.sleep(100L);
                // The clip is passed from 0 to its full duration, with UploadCallback receiving
                // the outcome.
                owner.loadTask.startRecording(owner.getContext(), mediaItem.getUri(),
                        width, height, rotation, landscape, 0L, owner.pageTimestamp,
                        new UploadCallback(owner));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.showLoading();
            VideoRecorder recorder = owner.loadTask;
            owner.getContext();
            Uri uri = mediaItem.getUri();
            VideoRecorder.RecordCallback callback = new VideoRecorder.RecordCallback() {
                @Override
                public void onResult(boolean success) {
                    // Failure hides the loading indicator first, then shows a toast only while the
                    // host activity is alive.
                    owner.dismissLoading();
                    if (owner.isActivityAlive()) {
                        ToastCompat.showResToast(owner.hostActivity, R.string.bbaaww, Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onData(Object data) {
                    owner.dismissLoading();
                    // The handler is taken from the host LocalVideoActivity the first time and
                    // cached on the owner for later clicks.
                    if (owner.resultHandler == null) {
                        Activity activity = owner.hostActivity;
                        if (activity != null && activity instanceof LocalVideoActivity) {
                            owner.resultHandler = ((LocalVideoActivity) activity).handler;
                        }
                    }
                    Message message = owner.resultHandler.obtainMessage();
                    // The message carries the clip's height, width, duration, uri and the loaded
                    // list as an Info, tagged what = 2 for the host's handler.
                    LocalVideoActivity.Info info = new LocalVideoActivity.Info();
                    info.setHigh(mediaItem.getHeight());
                    info.setWidth(mediaItem.getWidth());
                    info.setSor((ArrayList) data);
                    info.setTime(mediaItem.getDuration());
                    info.setUri(mediaItem.getUri());
                    message.obj = info;
                    message.what = 2;
                    if (mediaItem.getDuration() >= 17000L) {
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode("", ""), mediaItem.getDuration() / 1000L);
                        values.put(StringDecoder.decode("", ""), 2);
                    }
                    owner.resultHandler.sendMessage(message);
                }
            };
            Objects.requireNonNull(recorder);
            ArrayList list = new ArrayList<>();
            // Create the exporter lazily on first use
            if (recorder.exporter == null) {
                SessionController controller = new SessionController(AppRuntime.appContext);
                recorder.exporter = new ClipExporter(controller);
            }
            // Thumbnails are requested at 80 by 80 into list, and ClipLoadCallback is given the
            // recorder, the callback above and the same list.
            recorder.exporter.loadThumbnails(-1.0F, 0, uri, 80, 80, list,
                    new ClipLoadCallback(recorder, callback, list), 12);
        }
    }
}
